/*
 * Click listener holding two objects whose classes depend on type. Type 0 logs a power event and
 * sends "sleep" through RemoteFragment, and type 1 opens LuckySpinActivity from the fragment. Any
 * other value reports a cast item's position through CastImageAdapter.onItemClick.
 */
package app.remote;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fendalio.stick.tv.remote.control.iap.lucky_spin.LuckySpinActivity;

import app.remote2.AppHelper;

import app.devices.CastImageAdapter;

public final class RemoteClickListener implements View.OnClickListener {
    // Selects which of the merged handlers onClick runs.
    public final int type;
    /**
     * For types 0 and 1 this is a FragmentActivity and second is the RemoteFragment; otherwise
     * they are a CastImageAdapter and its CastImageViewHolder.
     */
    public final Object first;
    public final Object second;

    public RemoteClickListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final int i = this.type;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                FragmentActivity activity = (FragmentActivity) obj2;
                RemoteFragment remoteFragment = (RemoteFragment) obj;
                AppHelper.logEvent(activity, "remote_POWER");
                remoteFragment.sendWhenWifiReady("sleep");
                return;
            case 1:
                FragmentActivity activity2 = (FragmentActivity) obj2;
                RemoteFragment remoteFragment2 = (RemoteFragment) obj;
                remoteFragment2.startActivity(new Intent(activity2, LuckySpinActivity.class));
                return;
            default:
                final CastImageAdapter castImageAdapter = (CastImageAdapter) obj2;
                CastImageAdapter.CastImageViewHolder castImageViewHolder = (CastImageAdapter.CastImageViewHolder) obj;
                // The position is read at click time, so it reflects moves since binding. It can
                // be RecyclerView.NO_POSITION (-1) during a layout change and is passed on
                // unchanged.
                final Integer valueOf = Integer.valueOf(castImageViewHolder.getAdapterPosition());
                castImageAdapter.onItemClick.invoke(valueOf);
                return;
        }
    }
}
