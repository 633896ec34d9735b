/*
 * Holds the WifiManager, taken from the activity given to NetworkComponents, that
 * ConnectivityReceiver asks by reflection for the hotspot state.
 */
package app.cast;

import android.content.Context;
import android.net.wifi.WifiManager;

import androidx.fragment.app.FragmentActivity;

public final class WifiHelper {
    public final Context context;
    public final WifiManager wifiManager;

    public WifiHelper(FragmentActivity activity) {
        this.context = activity;
        this.wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
    }
}
