package zd;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Firebase Messaging's preferences holder: the store where the proxy_retention
 * setting is kept.
 */
public final class v_2 {
    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
