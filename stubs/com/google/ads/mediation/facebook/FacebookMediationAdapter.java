/*
 * Stand-in for the Meta Audience Network mediation adapter (com.google.ads.mediation:facebook,
 * served by no registry): its log tag and the conversion of an Audience Network error into a
 * Google AdError of the Audience Network domain.
 */
package com.google.ads.mediation.facebook;

import com.google.android.gms.ads.AdError;

public class FacebookMediationAdapter {
    public static final String TAG = "FacebookMediationAdapter";
    public static final String FACEBOOK_SDK_ERROR_DOMAIN = "com.facebook.ads";

    public static AdError getAdError(com.facebook.ads.AdError error) {
        return new AdError(error.getErrorCode(), error.getErrorMessage(), FACEBOOK_SDK_ERROR_DOMAIN);
    }
}
