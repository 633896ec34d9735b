/*
 * run ends a timed-out interstitial wait: it detaches this activity's observers from the holder's
 * ad state, resets the shared interstitial state and reports "timeout".
 */
package com.applovin.impl

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import app.ads.AdCallbacks
import app.ads.holder.InterstitialAdHolder
import callbacks.AdFlowCallback

/**
 * The app's interstitial timeout (not AppLovin code): no ad appeared in time, so the wait on the
 * holder ends, the loading dialog goes and the listener hears of the failure.
 */
class InterstitialTimeoutTask(
    private val holder: InterstitialAdHolder,
    private val activity: Activity,
    private val listener: AdFlowCallback,
    private val kind: Int
) : Runnable {
    override fun run() {
        // The activity must be a LifecycleOwner; once its observers are removed, an ad that loads
        // later no longer reaches them.
        holder.adState.removeObservers(activity as LifecycleOwner)
        AdCallbacks.resetInterstitial()
        listener.onAdFail("timeout")
    }
}
