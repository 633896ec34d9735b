package app.cast;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.fragment.app.u_2;

public final class NetworkComponents {
    public WifiHelper wifiHelper;
    public ConnectivityManager connectivityManager;

    /**
     * Both fields stay null unless ACCESS_NETWORK_STATE is already granted; otherwise a permission
     * request with code 100 may be issued, and nothing here fills them later.
     */
    public NetworkComponents(u_2 activity) {
        if (g0.a_2.checkSelfPermission(activity, "android.permission.ACCESS_NETWORK_STATE") != 0) {
            if (g0.a_2.checkSelfPermission(activity, "android.permission.ACCESS_NETWORK_STATE") != 0 && !f0.a_2.b(activity, "android.permission.ACCESS_NETWORK_STATE")) {
                f0.a_2.a(activity, new String[]{"android.permission.ACCESS_NETWORK_STATE"}, 100);
            }
        } else {
            this.connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            this.wifiHelper = new WifiHelper(activity);
        }
    }
}
