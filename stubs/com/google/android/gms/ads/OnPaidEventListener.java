/*
 * Stand-in for Google Mobile Ads' OnPaidEventListener (play-services-ads, served by no registry).
 * The stand-in serves no ads, so it never calls it.
 */
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
