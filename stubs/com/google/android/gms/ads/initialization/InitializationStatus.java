/*
 * Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads, served by no registry).
 * The stand-in has no mediation adapters to report on.
 */
package com.google.android.gms.ads.initialization;

/**
 * Lacks the SDK's getAdapterStatusMap().
 */
public interface InitializationStatus {
}
