package com.applovin.impl.sdk;

/** Stand-in for an AppLovin SDK internal that a merged step names; the app does not use AppLovin, so nothing here does anything. */
public class b_2 {
    public static void a(b_2 target) {
    }
}
