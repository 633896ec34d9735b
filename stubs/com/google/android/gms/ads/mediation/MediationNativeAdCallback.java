/*
 * Stand-in for Google Mobile Ads' MediationNativeAdCallback (play-services-ads, served by no
 * registry).
 */
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback extends MediationAdCallback {
    void onVideoComplete();
}
