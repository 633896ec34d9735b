/*
 * Each invoke supplies a new Handler bound to the main looper, so work posted to it runs on the
 * main thread.
 */
package app.devicepicker;

import android.os.Handler;
import android.os.Looper;

import com.fendalio.stick.tv.remote.control.activities.device_picker.DevicePickerActivity;

import kotlin.jvm.functions.Function0;

public final class MainHandlerSupplier implements Function0<Handler> {
    @Override
    public final Handler invoke() {
        int i = DevicePickerActivity.initialIndex;
        return new Handler(Looper.getMainLooper());
    }
}
