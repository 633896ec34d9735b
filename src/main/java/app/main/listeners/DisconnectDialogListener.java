/*
 * Runs when the disconnect dialog is confirmed. It removes the stored token and resets two header
 * views.
 */
package app.main.listeners;

import com.fendalio.stick.tv.remote.control.R;
import com.fendalio.stick.tv.remote.control.activities.main.MainActivity;

import app.remote2.AppHelper;

/**
 * The header's disconnect was confirmed: the TV's token goes with the connection (pairing again
 * asks for a new PIN), and the header shows that no device is connected.
 */
public final class DisconnectDialogListener implements AppHelper.Callback {
    public final MainActivity activity;

    public DisconnectDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The same private preferences file and token key that TextInputDialogFragment reads, so
        // later sends fall back to its default token. apply writes to disk in the background.
        activity.getSharedPreferences(activity.getPackageName(), 0).edit().remove("token").apply();
        // getBinding is called on each line, so the activity's binding must already be set when
        // confirm fires.
        activity.getBinding().ivConnectStatus.setImageResource(R.drawable.ic_no_connect);
        activity.getBinding().tvDeviceName.setText(activity.getString(R.string.no_device_connected));
    }
}
