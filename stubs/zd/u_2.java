package zd;

import android.content.Context;

/**
 * Stand-in for a Firebase Messaging internal that SwitchRunnable's step 18 calls before it reads
 * the proxy setting; Firebase Messaging is not served here, so there is nothing to prepare.
 */
public final class u_2 {
    public static void a(Context context) {
    }
}
