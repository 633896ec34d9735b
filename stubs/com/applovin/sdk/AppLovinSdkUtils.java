// Stand-in for the AppLovin ads SDK's utilities (an ad service, not rebuilt): only the main-thread post.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public final class AppLovinSdkUtils {
    private AppLovinSdkUtils() {
    }

    /** Runs the runnable on the main thread: at once when called there, else posted. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
