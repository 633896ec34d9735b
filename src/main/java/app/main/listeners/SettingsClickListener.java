/*
 * Handles clicks for two main-screen buttons, chosen by kind. Kind 0 logs a settings click and
 * opens SettingActivity for a result with code 111. Any other kind logs the same event name as the
 * premium button in MainClickListener and opens the Play Store subscriptions page for this app
 * through a VIEW intent. If that page opens, MainActivity's class is passed to the app-open ad
 * manager. If no app can handle the intent, a long toast is shown instead.
 */
package app.main.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.fendalio.stick.tv.remote.control.activities.main.MainActivity;
import com.fendalio.stick.tv.remote.control.activities.setting.SettingActivity;

import app.ads.AppOpenAdManager;

import app.remote2.AppHelper;

import billing.PurchaseUtils;

public final class SettingsClickListener implements View.OnClickListener {
    // 0 = settings button, anything else = manage subscriptions
    public final int kind;
    public final MainActivity activity;

    public SettingsClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = MainActivity.DEFAULT_INDEX;
                AppHelper.logEvent(mainActivity, "icon_setting_click");
                // Uses the same request code 111 as the Wi-Fi screen launch in MainClickListener.
                mainActivity.startActivityForResult(new Intent(mainActivity, SettingActivity.class), 111);
                return;
            default:
                int i2 = MainActivity.DEFAULT_INDEX;
                // Shares this event name with the premium button, so analytics cannot separate
                // these two taps.
                AppHelper.logEvent(mainActivity, "icon_iap_home_click");
                try {
                    // The query is "?&package=" followed by this app's package name, for example
                    // "?&package=a.b".
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions?&package=" + mainActivity.getPackageName())));
                    // Reached only when the store page opened: no app-open ad over Main on return.
                    AppOpenAdManager.getInstance().finishActivity(MainActivity.class);
                    return;
                } catch (ActivityNotFoundException e) {
                    // Duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(mainActivity, "Can't open the browser", 1).show();
                    e.printStackTrace();
                    return;
                }
        }
    }
}
