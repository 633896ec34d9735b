/*
 * Setting this listener still makes a view clickable, since setOnClickListener enables clicks, but
 * a tap changes nothing.
 */
package app.devicepicker;

import android.view.View;

import com.fendalio.stick.tv.remote.control.activities.device_picker.DevicePickerActivity;

/**
 * Click listener that performs no action.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int i = DevicePickerActivity.initialIndex;
    }
}
