/*
 * Stand-in for Google Mobile Ads' LoadAdError (play-services-ads, served by no registry). The
 * stand-in SDK has no ads to serve, so every load ends with noFill().
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /**
     * Unlike the SDK's, keeps no ResponseInfo or cause.
     */
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The answer of the stand-in to every load: no ad to show. */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
