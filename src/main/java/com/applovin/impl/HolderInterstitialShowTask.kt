/*
 * run shows the holder's interstitial when there is one. First it attaches an
 * InterstitialFullScreenCallback built from the same activity, handler, holder and listener. With
 * no ad, it resets the shared interstitial state, clears the handler and reports "inter null".
 */
package com.applovin.impl

import android.app.Activity
import android.os.Handler
import app.ads.AdCallbacks
import app.ads.InterstitialFullScreenCallback
import app.ads.holder.InterstitialAdHolder
import callbacks.AdFlowCallback

/**
 * The app's "show the holder's interstitial now" step (not AppLovin code): the ad's full-screen
 * events go to the listener; with no ad the listener hears of the failure at once and the timeout
 * on the handler is dropped.
 */
class HolderInterstitialShowTask(
    private val holder: InterstitialAdHolder,
    private val activity: Activity,
    private val listener: AdFlowCallback,
    private val handler: Handler,
    private val kind: Int
) : Runnable {
    override fun run() {
        val ad = holder.interstitialAd
        if (ad == null) {
            AdCallbacks.resetInterstitial()
            // Clearing with null removes every pending callback and message on this handler, not
            // just one.
            handler.removeCallbacksAndMessages(null)
            listener.onAdFail("inter null")
            return
        }
        // The callback is attached before show, so no full-screen event is missed.
        ad.fullScreenContentCallback = InterstitialFullScreenCallback(activity, handler, holder, listener, ad)
        ad.show(activity)
    }
}
