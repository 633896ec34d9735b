/*
 * Collects the network services that ConnectivityReceiver reads, but only when the network-state
 * permission is held. Otherwise it asks for the permission and leaves both fields null.
 */
package app.cast;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

public final class NetworkComponents {
    public WifiHelper wifiHelper;
    public ConnectivityManager connectivityManager;

    public NetworkComponents(FragmentActivity activity) {
        // 0 is PackageManager.PERMISSION_GRANTED. The fields are filled only here, so a permission
        // granted later leaves them null in this instance.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_NETWORK_STATE") != 0) {
            if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_NETWORK_STATE") != 0 && !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_NETWORK_STATE")) {
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_NETWORK_STATE"}, 100);
            }
        } else {
            this.connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            this.wifiHelper = new WifiHelper(activity);
        }
    }
}
