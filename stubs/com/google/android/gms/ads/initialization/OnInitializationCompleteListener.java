/*
 * Stand-in for Google Mobile Ads' OnInitializationCompleteListener (play-services-ads, served by
 * no registry).
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
