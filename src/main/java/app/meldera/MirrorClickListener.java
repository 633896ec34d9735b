/*
 * Handles the web-mirroring button. It logs the click, then asks for notification permission on
 * newer Android versions when it is missing. Users without a purchase use up a free-use counter
 * before the purchase screen opens. After that, it either sends the default source to the
 * fragment's mirroring controller or opens the fragment's start dialog.
 */
package app.meldera;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.fendalio.stick.tv.remote.control.iap.IAPActivity;

import control.MirroringController;

import app.remote2.AppHelper;

import mirror.MirrorSource;

public final class MirrorClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final WebMirroringFragment fragment;
    /**
     * It is disabled after a mirroring request is sent, which keeps it from being triggered again.
     */
    public final TextView statusView;

    public MirrorClickListener(FragmentActivity fragmentActivity, WebMirroringFragment webMirroringFragment, TextView textView) {
        this.activity = fragmentActivity;
        this.fragment = webMirroringFragment;
        this.statusView = textView;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity fragmentActivity = this.activity;
        AppHelper.logEvent(fragmentActivity, "btn_mirroring_click");
        // On API 33 and above, a denied POST_NOTIFICATIONS permission stops the click here. The
        // counter is not touched, and the user must tap again after answering the prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(fragmentActivity, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_DENIED) {
            // Request code 100 identifies this request when the result reaches the fragment's
            // permission callback.
            this.fragment.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 100);
            return;
        }
        if (!fragmentActivity.getSharedPreferences(fragmentActivity.getPackageName(), 0).getBoolean("KEY_BUY_IAP", false)) {
            // Count free uses; past the limit the purchase screen opens instead
            SharedPreferences.Editor edit = fragmentActivity.getSharedPreferences(fragmentActivity.getPackageName(), 0).edit();
            // KEY_MIRRORING_WEB is a separate counter from the Miracast one. Both are compared
            // with the same AppHelper.homeClickLimit.
            edit.putInt("KEY_MIRRORING_WEB", fragmentActivity.getSharedPreferences(fragmentActivity.getPackageName(), 0).getInt("KEY_MIRRORING_WEB", 0) + 1).apply();
            // The check runs after the increment. With a limit of 3, the fourth unpaid click opens
            // IAPActivity and returns before any mirroring starts.
            if (fragmentActivity.getSharedPreferences(fragmentActivity.getPackageName(), 0).getInt("KEY_MIRRORING_WEB", 0) > AppHelper.homeClickLimit) {
                fragmentActivity.startActivity(new Intent(fragmentActivity, IAPActivity.class));
                return;
            }
        }
        // The fragment's isRequesting flag decides between sending the source now and showing the
        // start dialog first.
        if (this.fragment.isRequesting) {
            ((MirroringController) this.fragment.controller.getValue()).send(MirrorSource.Default.INSTANCE);
            this.statusView.setEnabled(false);
            return;
        }
        this.fragment.showStartDialog();
    }
}
