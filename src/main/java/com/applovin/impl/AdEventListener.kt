/*
 * One class serves three listener roles, and the constructor's kind decides how first and second
 * are cast. A wrong pairing throws ClassCastException on the first event.
 */
package com.applovin.impl

import ads.admob.BannerAdListener
import app.ads.holder.InterstitialAdHolder
import app.ads.holder.NativeAdHolder
import callbacks.AdFlowCallback
import callbacks.NativeEventCallback
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The app's small ad listeners under one name (not AppLovin code). Kind 5 (holder, callback): a
 * native ad came, so it goes into its holder and the callback hears of it and of its paid events.
 * Kind 6 (callback, holder): an interstitial's paid event, with the holder's unit id. Kind 4
 * (banner listener, AdView): a banner's paid event.
 */
class AdEventListener(private val kind: Int, private val first: Any?, private val second: Any?) :
    NativeAd.OnNativeAdLoadedListener, OnPaidEventListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // As a native load listener, first must be a NativeAdHolder and second a
        // NativeEventCallback; kind is not checked on this path.
        val holder = first as NativeAdHolder
        val callback = second as NativeEventCallback
        holder.nativeAd = nativeAd
        // The holder is marked loaded before adState publishes the ad, so an observer reading the
        // holder sees a finished load.
        holder.isLoading = false
        holder.adState.value = nativeAd
        // Each paid event of this ad reaches the callback with the holder's unit id.
        nativeAd.setOnPaidEventListener { callback.onPaid(it, holder.adUnitId) }
        callback.onLoaded()
    }

    override fun onPaidEvent(adValue: AdValue) {
        // Kinds other than 4 and 6 ignore paid events.
        when (kind) {
            4 -> (first as BannerAdListener).onPaidEvent(adValue, second as AdView)
            // A null callback makes this a no-op.
            6 -> (first as AdFlowCallback?)?.onPaid(adValue, (second as InterstitialAdHolder).adUnitId)
        }
    }
}
