/*
 * Handles clicks on the device picker screen. Kind 0 closes the activity. Any other kind opens the
 * in-app purchase screen through AppHelper.openIapActivity, passing false.
 */
package app.devicepicker;

import android.view.View;

import com.fendalio.stick.tv.remote.control.activities.device_picker.DevicePickerActivity;

import app.remote2.AppHelper;
import kotlin.jvm.internal.Intrinsics;

public final class DevicePickerClickListener implements View.OnClickListener {
    /**
     * This is set once at construction. Only 0 has its own branch, so every other value opens the
     * purchase screen.
     */
    public final int kind;
    public final DevicePickerActivity activity;

    public DevicePickerClickListener(DevicePickerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = kind;
        DevicePickerActivity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = DevicePickerActivity.initialIndex;
                // checkNotNullParameter throws NullPointerException when the activity reference is
                // null, so finish is never called on null.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            default:
                int i3 = DevicePickerActivity.initialIndex;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AppHelper.openIapActivity(activity, false);
                return;
        }
    }
}
