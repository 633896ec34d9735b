package app.config;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class SdkConfig {
    public static Context appContext;
    public static boolean debugEnabled;
    public static int version = 1;
    public static String logTag;
    public static OkHttpClient configCache;

    /**
     * Built with the timeouts below on the first call and returned unchanged afterwards. Assigning
     * the public configCache beforehand replaces this default.
     */
    public static OkHttpClient getConfig() {
        if (configCache == null) {
            configCache = new OkHttpClient
                    .Builder()
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .readTimeout(10000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                    .build();
        }
        return configCache;
    }
}
