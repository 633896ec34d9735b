/*
 * Click handling for two RemoteFragment buttons: type 0 opens LuckySpinActivity, and type 1 sends
 * "dpad_right" unless a long press is active.
 */
package app.remote;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fendalio.stick.tv.remote.control.iap.lucky_spin.LuckySpinActivity;

import app.remote2.AppHelper;

public final class RightKeyListener implements View.OnClickListener {
    // Selects which of the merged handlers onClick runs.
    public final int type;
    public final FragmentActivity activity;
    public final RemoteFragment fragment;

    /**
     * The constructors differ only in argument order, and that order alone picks the branch:
     * activity first gives type 0, fragment first gives type 1.
     */
    public RightKeyListener(FragmentActivity activity, RemoteFragment remoteFragment) {
        this.type = 0;
        this.activity = activity;
        this.fragment = remoteFragment;
    }

    public RightKeyListener(RemoteFragment remoteFragment, FragmentActivity activity) {
        this.type = 1;
        this.fragment = remoteFragment;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        RemoteFragment remoteFragment = this.fragment;
        FragmentActivity activity = this.activity;
        switch (i) {
            case 0:
                remoteFragment.startActivity(new Intent(activity, LuckySpinActivity.class));
                return;
            default:
                // Skipping the send while longPressActive is true leaves the key-up to
                // DpadTouchListener, so a long press is not followed by an extra right move.
                if (!remoteFragment.longPressActive) {
                    AppHelper.logEvent(activity, "RIGHT");
                    remoteFragment.sendWhenWifiReady("dpad_right");
                    return;
                }
                return;
        }
    }
}
