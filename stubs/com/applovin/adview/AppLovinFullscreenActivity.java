package com.applovin.adview;

/** Stand-in for an AppLovin SDK internal that a merged step names; the app does not use AppLovin, so nothing here does anything. */
public class AppLovinFullscreenActivity {
    public static void a(AppLovinFullscreenActivity target, Long value) {
    }

    public static void b(AppLovinFullscreenActivity target) {
    }
}
