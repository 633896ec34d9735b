package com.vungle.ads.internal.platform;

import android.content.Context;
import android.webkit.WebSettings;

import util.ValueConsumer;

/** Stand-in for the Vungle SDK's Android platform: b hands the device's user agent to a consumer. */
public class a_2 {
    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    public static void b(a_2 platform, ValueConsumer<String> consumer) {
        consumer.accept(WebSettings.getDefaultUserAgent(platform.context));
    }
}
