package app.main.listeners;

import com.fendalio.stick.tv.remote.control.R;
import com.fendalio.stick.tv.remote.control.activities.main.MainActivity;

import app.remote2.AppHelper;

/**
 * The user confirmed the disconnect: the main screen's header goes back to "no device connected".
 */
public final class DisconnectDialogListener implements AppHelper.Callback {
    public final MainActivity activity;

    public DisconnectDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.binding.ivConnectStatus.setImageResource(R.drawable.ic_no_connect);
        activity.binding.tvDeviceName.setText(activity.getString(R.string.no_device_connected));
    }
}
