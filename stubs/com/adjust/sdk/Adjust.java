/*
 * Stand-in for Adjust (com.adjust.sdk:adjust-android 5.x, served by no registry; the attribution
 * service can't be had here). It keeps what the app hands it, in memory: the config of initSdk,
 * whether the app is in the foreground (onResume / onPause) and each ad revenue report, in order.
 * Nothing is sent.
 */
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    private static AdjustConfig config;
    private static boolean resumed;
    private static final List<AdjustAdRevenue> adRevenues = new ArrayList<>();

    private Adjust() {
    }

    public static synchronized void initSdk(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static synchronized void onResume() {
        resumed = true;
    }

    public static synchronized void onPause() {
        resumed = false;
    }

    public static synchronized void trackAdRevenue(AdjustAdRevenue adRevenue) {
        adRevenues.add(adRevenue);
    }

    /** The config given to initSdk, or null before it. */
    public static synchronized AdjustConfig getConfig() {
        return config;
    }

    public static synchronized boolean isResumed() {
        return resumed;
    }

    /** The ad revenue reports tracked so far, oldest first. */
    public static synchronized List<AdjustAdRevenue> getTrackedAdRevenues() {
        return new ArrayList<>(adRevenues);
    }
}
