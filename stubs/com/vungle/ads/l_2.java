package com.vungle.ads;

/** Stand-in for a Vungle SDK internal that a merged step names; the app does not use Vungle, so nothing here does anything. */
public class l_2 {
    public static void c(com.vungle.ads.internal.executor.g_2 target) {
    }
}
