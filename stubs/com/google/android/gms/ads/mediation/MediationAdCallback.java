/*
 * Stand-in for Google Mobile Ads' MediationAdCallback (play-services-ads, served by no registry):
 * the events a mediation adapter reports for a loaded ad.
 */
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void onAdClosed();

    void onAdOpened();

    void reportAdClicked();

    void reportAdImpression();
}
