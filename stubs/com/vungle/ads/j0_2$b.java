package com.vungle.ads;

/** Stand-in for a Vungle SDK internal that a merged step names; the app does not use Vungle, so nothing here does anything. */
public class j0_2$b {
    public static void c(j0_2 target) {
    }

    public static void d(j0_2 target) {
    }
}
