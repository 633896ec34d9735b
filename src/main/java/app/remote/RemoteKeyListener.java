/*
 * Click handling for several remote buttons and the web-mirroring stop button, selected by type.
 * The keyboard button opens a text-input dialog, and the up button sends "dpad_up" unless a long
 * press is active. The back button passes through a connection and purchase gate, and the default
 * branch stops the stream. The two-argument constructor fixes type 1 and takes the fragment first;
 * the three-argument one must receive objects in the order its branch casts them.
 */
package app.remote;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import command.StreamCommands;

import app.remote2.AppHelper;

import app.intro.ui.TextInputDialogFragment;

import repository.StreamRepository;

import app.meldera.WebMirroringFragment;

public final class RemoteKeyListener implements View.OnClickListener {
    // Selects which of the merged handlers onClick runs.
    public final int type;
    public final Object first;
    /**
     * For types 0 and 2, first is the FragmentActivity and second the RemoteFragment. Type 1
     * reverses them, and the default type takes a WebMirroringFragment and a TextView.
     */
    public final Object second;

    public RemoteKeyListener(RemoteFragment remoteFragment, FragmentActivity activity) {
        this.type = 1;
        this.first = remoteFragment;
        this.second = activity;
    }

    public RemoteKeyListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                FragmentActivity activity = (FragmentActivity) obj2;
                RemoteFragment remoteFragment = (RemoteFragment) obj;
                AppHelper.logEvent(activity, "remote_KEYBOARD");
                new TextInputDialogFragment().show(remoteFragment.getChildFragmentManager(), TextInputDialogFragment.class.getName());
                return;
            case 1:
                RemoteFragment remoteFragment2 = (RemoteFragment) obj2;
                FragmentActivity activity2 = (FragmentActivity) obj;
                // While longPressActive is set, DpadTouchListener sends the keyUp on release, so the
                // single tap is dropped here.
                if (!remoteFragment2.longPressActive) {
                    AppHelper.logEvent(activity2, "UP");
                    remoteFragment2.sendWhenWifiReady("dpad_up");
                    return;
                }
                return;
            case 2:
                FragmentActivity activity3 = (FragmentActivity) obj2;
                RemoteFragment remoteFragment3 = (RemoteFragment) obj;
                AppHelper.logEvent(activity3, "remote_BACK");
                // With notificationShowing false, only the connect dialog appears. A purchase
                // (KEY_BUY_IAP) or an active trial sends "back" directly.
                if (AppHelper.notificationShowing) {
                    SharedPreferences sharedPreferences = activity3.getSharedPreferences(activity3.getPackageName(), 0);
                    if (!sharedPreferences.getBoolean("KEY_BUY_IAP", false)) {
                        if (remoteFragment3.isTrialActive()) {
                            remoteFragment3.sendWhenWifiReady("back");
                            return;
                        }
                        // Otherwise each press is counted in KEY_CLICK_BACK before the check. With
                        // autoConnectLimit 3 and a stored count of 0, presses one to three send
                        // "back"; the fourth, making the count 4, opens the purchase screen, as
                        // does every later press.
                        int clickBackCount = AppHelper.getClickBackCount(activity3) + 1;
                        activity3.getSharedPreferences(activity3.getPackageName(), 0).edit().putInt("KEY_CLICK_BACK", clickBackCount).apply();
                        if (AppHelper.getClickBackCount(activity3) > AppHelper.autoConnectLimit) {
                            remoteFragment3.openIap();
                            return;
                        } else {
                            remoteFragment3.sendWhenWifiReady("back");
                            return;
                        }
                    }
                    remoteFragment3.sendWhenWifiReady("back");
                    return;
                }
                AppHelper.showConnectDialog(false, activity3);
                return;
            default:
                WebMirroringFragment webMirroringFragment = (WebMirroringFragment) obj2;
                TextView textView = (TextView) obj;
                ((StreamRepository) webMirroringFragment.streamRepository.getValue()).send(StreamCommands.Stop.INSTANCE);
                textView.setEnabled(false);
                return;
        }
    }
}
