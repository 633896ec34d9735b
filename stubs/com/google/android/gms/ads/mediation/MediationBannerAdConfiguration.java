/*
 * Stand-in for Google Mobile Ads' MediationBannerAdConfiguration (play-services-ads, served by no
 * registry): what the SDK hands a banner adapter. The stand-in SDK runs no adapters, and the app
 * reads none of its members.
 */
package com.google.android.gms.ads.mediation;

public class MediationBannerAdConfiguration {
}
