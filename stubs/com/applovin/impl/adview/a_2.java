package com.applovin.impl.adview;

import android.webkit.WebView;

/** Stand-in for an AppLovin SDK internal that a merged step names; the app does not use AppLovin, so nothing here does anything. */
public class a_2 {
    public static void d(WebView view) {
    }
}
