package app.config;

import android.content.Context;

import com.bytedance.sdk.component.Sg.YFl.eT;

import java.util.concurrent.TimeUnit;

public final class SdkConfig {
    public static Context appContext;
    public static boolean debugEnabled;
    public static int version = 1;
    public static String logTag;
    public static eT configCache;

    /**
     * Built with the timeouts below on the first call and returned unchanged afterwards. Assigning
     * the public configCache beforehand replaces this default.
     */
    public static eT getConfig() {
        if (configCache == null) {
            configCache = new eT
                    .YFl("v_config")
                    .YFl(10000L, TimeUnit.MILLISECONDS)
                    .Sg(10000L, TimeUnit.MILLISECONDS)
                    .tN(10000L, TimeUnit.MILLISECONDS)
                    .YFl();
        }
        return configCache;
    }
}
