package com.vungle.ads.internal.util;

/** Stand-in for a Vungle SDK internal that a merged step names; the app does not use Vungle, so nothing here does anything. */
public class a_2 {
    public static void b(a_2 target) {
    }
}
