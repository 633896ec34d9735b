package com.vungle.ads;

/** Stand-in for a Vungle SDK internal that a merged step names; the app does not use Vungle, so nothing here does anything. */
public class p_2 {
    public static void b(p_2 target) {
    }
}
