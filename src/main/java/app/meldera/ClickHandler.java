/*
 * Routes a view click to one of two actions chosen by mode. Mode 0 logs a mirroring click and, for
 * users without a purchase, counts free uses in the app's SharedPreferences before opening the
 * Miracast cast settings or the purchase screen. Any other mode reports the clicked list row's
 * position to the adapter's item-click function.
 */
package app.meldera;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fendalio.stick.tv.remote.control.iap.IAPActivity;

import app.devices.VideoAdapter;

import app.remote2.AppHelper;

/**
 * Mode 0 expects a FragmentActivity owner and a MiracastGuideFragment payload. Any other mode expects a
 * VideoAdapter and a VideoViewHolder. A mismatch fails the cast at click time.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for the Miracast button, any other value for a list row.
     */
    public final int mode;
    /**
     * Cast at click time to FragmentActivity in mode 0 and to VideoAdapter otherwise.
     */
    public final Object owner;
    public final Object payload;

    public ClickHandler(int mode, Object owner, Object payload) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                FragmentActivity fragmentActivity = (FragmentActivity) this.owner;
                MiracastGuideFragment guide = (MiracastGuideFragment) this.payload;
                AppHelper.logEvent(fragmentActivity, "btn_mirroring_click");
                // A stored KEY_BUY_IAP of true skips the counter entirely and always opens the
                // cast settings.
                if (!fragmentActivity.getSharedPreferences(fragmentActivity.getPackageName(), 0).getBoolean("KEY_BUY_IAP", false)) {
                    // Count free uses; past the limit the purchase screen opens instead
                    SharedPreferences.Editor edit = fragmentActivity.getSharedPreferences(fragmentActivity.getPackageName(), 0).edit();
                    // The count is stored in the preferences file named after the package, so it
                    // survives restarts.
                    edit.putInt("KEY_MIRRORING_MIRA", fragmentActivity.getSharedPreferences(fragmentActivity.getPackageName(), 0).getInt("KEY_MIRRORING_MIRA", 0) + 1);
                    edit.apply();
                    // The value read here is the one just written, because apply updates the
                    // in-memory preferences at once. With a limit of 3, clicks one to three open
                    // the settings and the fourth opens IAPActivity.
                    if (fragmentActivity.getSharedPreferences(fragmentActivity.getPackageName(), 0).getInt("KEY_MIRRORING_MIRA", 0) > AppHelper.homeClickLimit) {
                        fragmentActivity.startActivity(new Intent(fragmentActivity, IAPActivity.class));
                        return;
                    } else {
                        guide.openCastSettings();
                        return;
                    }
                }
                guide.openCastSettings();
                return;
            default:
                VideoAdapter adapter = (VideoAdapter) this.owner;
                VideoAdapter.VideoViewHolder holder = (VideoAdapter.VideoViewHolder) this.payload;
                // The holder's current adapter position is boxed to Integer before it is passed to
                // onItemClick.
                Integer position = holder.getAdapterPosition();
                adapter.onItemClick.invoke(position);
                return;
        }
    }
}
