package com.applovin.exoplayer2.ui;

/** Stand-in for AppLovin's bundled player UI internal that a merged step names; the app does not use AppLovin, so nothing here does anything. */
public class d_2 {
    public static void u(d_2 view) {
    }
}
