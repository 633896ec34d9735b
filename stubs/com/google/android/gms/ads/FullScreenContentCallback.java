/*
 * Stand-in for Google Mobile Ads' FullScreenContentCallback (play-services-ads, served by no
 * registry): the events of a shown interstitial or app-open ad. With no fill nothing is shown, so
 * the stand-in never calls it.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
