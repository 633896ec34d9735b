/*
 * Stand-in for Google Mobile Ads' NativeAdOptions (play-services-ads, served by no registry): the
 * app builds it with the defaults and, for preloads, video options that it keeps no record of.
 */
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    NativeAdOptions() {
    }

    public static final class Builder {
        public Builder setVideoOptions(com.google.android.gms.ads.VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
