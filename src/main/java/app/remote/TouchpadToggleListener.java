/*
 * Click handling for three RemoteFragment buttons. The menu button sends "menu", and type 1 sends
 * "dpad_down" unless a long press is active. Any other type toggles between the touchpad image and
 * the d-pad layout. The toggle state lives in remoteFragment.enabled, which is true while the
 * touchpad shows, and each side of the toggle sets it only after changing visibility. The toggle
 * is gated like back and home but has no press counter: with no trial and no purchase, the
 * purchase screen opens at once.
 */
package app.remote;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui.viewbindings.FragmentRemoteBinding;

import app.remote2.AppHelper;

public final class TouchpadToggleListener implements View.OnClickListener {
    // Selects which of the merged handlers onClick runs.
    public final int type;
    /**
     * Set by both constructors; the two-argument form fixes type 1 and takes the fragment first.
     */
    public final FragmentActivity activity;
    public final RemoteFragment fragment;

    public TouchpadToggleListener(RemoteFragment remoteFragment, FragmentActivity activity) {
        this.type = 1;
        this.activity = activity;
        this.fragment = remoteFragment;
    }

    public TouchpadToggleListener(FragmentActivity activity, RemoteFragment remoteFragment, int i) {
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
                AppHelper.logEvent(activity, "remote_MENU");
                remoteFragment.sendWhenWifiReady("menu");
                return;
            case 1:
                if (!remoteFragment.longPressActive) {
                    AppHelper.logEvent(activity, "DOWN");
                    remoteFragment.sendWhenWifiReady("dpad_down");
                    return;
                }
                return;
            default:
                AppHelper.logEvent(activity, "remote_TOUCHPAD");
                // With notificationShowing false, the toggle never runs and the connect dialog is
                // shown instead.
                if (AppHelper.notificationShowing) {
                    SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), 0);
                    if (!sharedPreferences.getBoolean("KEY_BUY_IAP", false)) {
                        if (remoteFragment.isTrialActive()) {
                            // Switching back to the d-pad: updateSaleBanner runs before the swap,
                            // then the touchpad is hidden with GONE (8) and the d-pad shown with
                            // VISIBLE (0).
                            if (remoteFragment.enabled) {
                                remoteFragment.updateSaleBanner();
                                FragmentRemoteBinding fragmentRemoteBinding = remoteFragment.binding;
                                View ivTouchpad = fragmentRemoteBinding.touchpadImage;
                                ivTouchpad.setVisibility(8);
                                FragmentRemoteBinding fragmentRemoteBinding2 = remoteFragment.binding;
                                View rlDpad = fragmentRemoteBinding2.dpadLayout;
                                rlDpad.setVisibility(0);
                                remoteFragment.enabled = false;
                                return;
                            }
                            // Switching to the touchpad: the sale layout is removed with GONE and
                            // the touchpad shown. The d-pad is set INVISIBLE (4), which hides it
                            // but keeps its space in the layout.
                            FragmentRemoteBinding fragmentRemoteBinding3 = remoteFragment.binding;
                            View rlSale2 = fragmentRemoteBinding3.saleLayout;
                            rlSale2.setVisibility(8);
                            FragmentRemoteBinding fragmentRemoteBinding4 = remoteFragment.binding;
                            View ivTouchpad2 = fragmentRemoteBinding4.touchpadImage;
                            ivTouchpad2.setVisibility(0);
                            FragmentRemoteBinding fragmentRemoteBinding5 = remoteFragment.binding;
                            View rlDpad2 = fragmentRemoteBinding5.dpadLayout;
                            rlDpad2.setVisibility(4);
                            remoteFragment.enabled = true;
                            return;
                        }
                        // Reached only when KEY_BUY_IAP is false and no trial is active.
                        remoteFragment.openIap();
                        return;
                    } else if (remoteFragment.enabled) {
                        remoteFragment.updateSaleBanner();
                        FragmentRemoteBinding fragmentRemoteBinding6 = remoteFragment.binding;
                        View ivTouchpad3 = fragmentRemoteBinding6.touchpadImage;
                        ivTouchpad3.setVisibility(8);
                        FragmentRemoteBinding fragmentRemoteBinding7 = remoteFragment.binding;
                        View rlDpad3 = fragmentRemoteBinding7.dpadLayout;
                        rlDpad3.setVisibility(0);
                        remoteFragment.enabled = false;
                        return;
                    } else {
                        FragmentRemoteBinding fragmentRemoteBinding8 = remoteFragment.binding;
                        View rlSale4 = fragmentRemoteBinding8.saleLayout;
                        rlSale4.setVisibility(8);
                        FragmentRemoteBinding fragmentRemoteBinding9 = remoteFragment.binding;
                        View ivTouchpad4 = fragmentRemoteBinding9.touchpadImage;
                        ivTouchpad4.setVisibility(0);
                        FragmentRemoteBinding fragmentRemoteBinding10 = remoteFragment.binding;
                        View rlDpad4 = fragmentRemoteBinding10.dpadLayout;
                        rlDpad4.setVisibility(4);
                        remoteFragment.enabled = true;
                        return;
                    }
                }
                AppHelper.showConnectDialog(false, activity);
                return;
        }
    }
}
