package com.vungle.ads.internal.presenter;

/** Stand-in for a Vungle SDK internal that a merged step names; the app does not use Vungle, so nothing here does anything. */
public class e_2 {
    public static void b(e_2 target) {
    }

    public static void f(e_2 target) {
    }
}
