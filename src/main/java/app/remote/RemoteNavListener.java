/*
 * Click handling for three RemoteFragment buttons chosen by type. Type 0 sends "select" under the
 * pause event, and type 1 sends "dpad_left" unless a long press is active. Any other type runs the
 * home button through the same gate as back: a connect dialog while notificationShowing is false,
 * a direct send when purchased or in trial, and otherwise a counted allowance before the purchase
 * screen.
 */
package app.remote;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.remote2.AppHelper;

public final class RemoteNavListener implements View.OnClickListener {
    // Selects which of the merged handlers onClick runs.
    public final int type;
    public final FragmentActivity activity;
    public final RemoteFragment fragment;

    /**
     * The two-argument form fixes type 1 for the left d-pad key; its argument order differs from
     * the three-argument constructor.
     */
    public RemoteNavListener(RemoteFragment remoteFragment, FragmentActivity activity) {
        this.type = 1;
        this.activity = activity;
        this.fragment = remoteFragment;
    }

    public RemoteNavListener(FragmentActivity activity, RemoteFragment remoteFragment, int i) {
        this.type = i;
        this.activity = activity;
        this.fragment = remoteFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        RemoteFragment remoteFragment = this.fragment;
        FragmentActivity activity = this.activity;
        switch (i) {
            case 0:
                AppHelper.logEvent(activity, "remote_PAUSE");
                remoteFragment.sendWhenWifiReady("select");
                return;
            case 1:
                if (!remoteFragment.longPressActive) {
                    AppHelper.logEvent(activity, "LEFT");
                    remoteFragment.sendWhenWifiReady("dpad_left");
                    return;
                }
                return;
            default:
                AppHelper.logEvent(activity, "remote_HOME");
                if (AppHelper.notificationShowing) {
                    SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), 0);
                    if (!sharedPreferences.getBoolean("KEY_BUY_IAP", false)) {
                        if (remoteFragment.isTrialActive()) {
                            remoteFragment.sendWhenWifiReady("home");
                            return;
                        }
                        // KEY_CLICK_HOME is counted separately from the back counter but checked
                        // against the same autoConnectLimit. With a limit of 5, the sixth counted
                        // press opens the purchase screen, and nothing here resets the count.
                        int clickHomeCount = AppHelper.getClickHomeCount(activity) + 1;
                        activity.getSharedPreferences(activity.getPackageName(), 0).edit().putInt("KEY_CLICK_HOME", clickHomeCount).apply();
                        if (AppHelper.getClickHomeCount(activity) > AppHelper.autoConnectLimit) {
                            remoteFragment.openIap();
                            return;
                        } else {
                            remoteFragment.sendWhenWifiReady("home");
                            return;
                        }
                    }
                    remoteFragment.sendWhenWifiReady("home");
                    return;
                }
                AppHelper.showConnectDialog(false, activity);
                return;
        }
    }
}
