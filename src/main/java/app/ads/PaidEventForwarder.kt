/*
 * Routes paid events by kind to one of two callback types; callback and holder are cast on each
 * event.
 */
package app.ads

import app.ads.holder.BannerAdView
import app.ads.holder.NativeAdHolder
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/**
 * Hands an ad's paid event to its callback: kind 0 a native ad (with its holder's unit id), kind 1
 * a banner (with the holder's AdView).
 */
class PaidEventForwarder(private val kind: Int, private val callback: Any, private val holder: Any) :
    OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        // Any kind other than 0 takes the banner branch; a callback or holder that doesn't match
        // its kind throws ClassCastException.
        if (kind == 0) {
            (callback as AdCallbacks.NativeAdCallback).onPaidEvent(adValue, (holder as NativeAdHolder).adUnitId)
        } else {
            (callback as AdCallbacks.AdSizeCallback).onPaidEvent(adValue, (holder as BannerAdView).adView)
        }
    }
}
