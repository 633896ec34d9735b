package com.applovin.impl.sdk;

/** Stand-in for an AppLovin SDK internal that a merged step names; the app does not use AppLovin, so nothing here does anything. */
public class f_2 {
    public static void a(f_2 target) {
    }
}
