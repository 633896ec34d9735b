/*
 * Stand-in for Google Mobile Ads' MediationAdLoadCallback (play-services-ads, served by no
 * registry): how a mediation adapter reports the outcome of its load.
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<AdT, CallbackT> {
    CallbackT onSuccess(AdT ad);

    void onFailure(AdError adError);
}
