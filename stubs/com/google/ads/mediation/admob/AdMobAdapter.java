/*
 * Stand-in for the AdMob mediation adapter class (play-services-ads, served by no registry). The
 * app only names it as the key of AdRequest.Builder.addNetworkExtrasBundle.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
