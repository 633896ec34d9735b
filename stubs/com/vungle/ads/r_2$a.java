package com.vungle.ads;

/** Stand-in for a Vungle SDK internal that a merged step names; the app does not use Vungle, so nothing here does anything. */
public class r_2$a {
    public static void c(r_2 target) {
    }

    public static void d(r_2 target) {
    }

    public static void f(r_2 target, g1_2 value) {
    }

    public static void g(r_2 target) {
    }
}
