package com.applovin.mediation.nativeAds;

/** Stand-in for an AppLovin SDK internal that a merged step names; the app does not use AppLovin, so nothing here does anything. */
public class MaxNativeAdView {
    public static void c(MaxNativeAdView view) {
    }
}
