/*
 * Stand-in for Google Mobile Ads' NativeAdOptions (play-services-ads, served by no registry): the
 * app builds it with the defaults only.
 */
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    NativeAdOptions() {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
