package app.config;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class SdkConfig {
    public static Context appContext;
    public static boolean debugEnabled;
    public static int version = 1;
    public static String logTag;
    public static OkHttpClient httpClient;

    /**
     * Built with the timeouts below on the first call and returned unchanged afterwards. Assigning
     * the public httpClient beforehand replaces this default.
     */
    public static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient
                    .Builder()
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .readTimeout(10000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                    .build();
        }
        return httpClient;
    }
}
