package com.applovin.mediation.nativeAds.adPlacer;

/** Stand-in for an AppLovin SDK internal that a merged step names; the app does not use AppLovin, so nothing here does anything. */
public class MaxAdPlacer {
    public static void b(MaxAdPlacer target) {
    }
}
