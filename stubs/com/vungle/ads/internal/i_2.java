package com.vungle.ads.internal;

/** Stand-in for a Vungle SDK internal that a merged step names; the app does not use Vungle, so nothing here does anything. */
public class i_2 {
    public static void d(i_2 target) {
    }
}
