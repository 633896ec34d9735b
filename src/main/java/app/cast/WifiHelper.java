package app.cast;

import android.content.Context;
import android.net.wifi.WifiManager;

import androidx.fragment.app.u_2;

/**
 * Holds the system WifiManager that CastManager queries for hotspot state by reflection.
 */
public final class WifiHelper {
    public final Context context;
    public final WifiManager wifiManager;

    public WifiHelper(u_2 activity) {
        this.context = activity;
        this.wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
    }
}
