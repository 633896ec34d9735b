/*
 * Handles clicks for two main-screen buttons, chosen by kind. Kind 0 shows a disconnect dialog
 * when AppHelper.notificationShowing is set, and otherwise logs an event and opens WifiActivity
 * for a result. Any other kind logs the premium click and opens IAPActivity for a result. The
 * request codes let MainActivity tell the returning screens apart in its result handler.
 */
package app.main.listeners;

import android.content.Intent;
import android.view.View;

import com.fendalio.stick.tv.remote.control.activities.main.MainActivity;
import com.fendalio.stick.tv.remote.control.activities.wifi.WifiActivity;
import com.fendalio.stick.tv.remote.control.iap.IAPActivity;

import app.remote2.AppHelper;

public final class MainClickListener implements View.OnClickListener {
    // 0 = connection button, anything else = premium (IAP) button
    public final int kind;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = MainActivity.DEFAULT_INDEX;
                // When this static flag is true, the disconnect dialog replaces the Wi-Fi screen
                // and no event is logged.
                if (AppHelper.notificationShowing) {
                    AppHelper.showDisconnectDialog(AppHelper.appName, mainActivity, new DisconnectDialogListener(mainActivity));
                    return;
                } else {
                    AppHelper.logEvent(mainActivity, "no_device_connected");
                    // Request code 111 is also used by SettingsClickListener for the settings
                    // screen, so that result cannot be told apart by code alone.
                    mainActivity.startActivityForResult(new Intent(mainActivity, WifiActivity.class), 111);
                    return;
                }
            // Every kind except 0 lands here; for example, kind 1 and kind -1 both open the
            // purchase screen.
            default:
                int i2 = MainActivity.DEFAULT_INDEX;
                AppHelper.logEvent(mainActivity, "icon_iap_home_click");
                // Code 8386 marks a result coming back from the purchase screen.
                mainActivity.startActivityForResult(new Intent(mainActivity, IAPActivity.class), 8386);
                return;
        }
    }
}
