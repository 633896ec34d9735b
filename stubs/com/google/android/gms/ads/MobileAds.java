/*
 * Stand-in for Google Mobile Ads' MobileAds (play-services-ads, served by no registry): start-up
 * of the SDK, which has nothing to set up: it tells the listener, on the main looper, that
 * initialization is complete.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /**
     * The load counter and its two methods exist only in this stub; the SDK's MobileAds keeps no
     * such count.
     */
    private static int loadsRequested;

    private MobileAds() {
    }

    /** How many ad loads (of any format) the app has asked for so far, for tests; each load counts itself. */
    public static synchronized int loadsRequested() {
        return loadsRequested;
    }

    public static synchronized void countLoad() {
        loadsRequested++;
    }

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {
            }));
        }
    }
}
