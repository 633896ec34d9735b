/*
 * Click handling for two RemoteFragment buttons. Type 0 opens voice search behind a connection,
 * purchase and trial gate that allows a limited number of presses. Any other type sends "select"
 * as the OK key.
 */
package app.remote;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.remote2.AppHelper;

public final class VoiceClickListener implements View.OnClickListener {
    // Selects which of the merged handlers onClick runs.
    public final int type;
    public final FragmentActivity activity;
    public final RemoteFragment fragment;

    public VoiceClickListener(FragmentActivity activity, RemoteFragment remoteFragment, int i) {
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
                AppHelper.logEvent(activity, "remote_VOICE_SEARCH");
                // With notificationShowing false, the connect dialog appears; a purchase or an
                // active trial opens voice directly.
                if (AppHelper.notificationShowing) {
                    SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), 0);
                    if (!sharedPreferences.getBoolean("KEY_BUY_IAP", false)) {
                        boolean isTrialActive = remoteFragment.isTrialActive();
                        if (isTrialActive) {
                            remoteFragment.openVoice();
                        } else if (!isTrialActive) {
                            SharedPreferences sharedPreferences2 = activity.getSharedPreferences(activity.getPackageName(), 0);
                            // The counter is read from KEY_CLICK_VOICE with default 0, incremented
                            // and written back, then read again and checked against backClickLimit
                            // rather than autoConnectLimit. With a limit of 2, presses one and two
                            // open voice and the third opens the purchase screen.
                            int i3 = sharedPreferences2.getInt("KEY_CLICK_VOICE", 0) + 1;
                            // apply writes to disk asynchronously but updates the in-memory
                            // preferences at once, so the read that follows already sees the new
                            // count.
                            activity.getSharedPreferences(activity.getPackageName(), 0).edit().putInt("KEY_CLICK_VOICE", i3).apply();
                            SharedPreferences sharedPreferences3 = activity.getSharedPreferences(activity.getPackageName(), 0);
                            if (sharedPreferences3.getInt("KEY_CLICK_VOICE", 0) > AppHelper.backClickLimit) {
                                remoteFragment.openIap();
                            } else {
                                remoteFragment.openVoice();
                            }
                        }
                    } else {
                        remoteFragment.openVoice();
                    }
                } else {
                    AppHelper.showConnectDialog(false, activity);
                }
                return;
            default:
                AppHelper.logEvent(activity, "OK");
                remoteFragment.sendWhenWifiReady("select");
                return;
        }
    }
}
