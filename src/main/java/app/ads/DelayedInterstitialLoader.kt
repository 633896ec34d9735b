/*
 * Handles the load result of an interstitial request. A loaded ad is reported at once and handed
 * to InterstitialShowTask on the main thread 800 ms later. A failure clears the shared ad and
 * showing flag, reports the error and resets the interstitial state.
 */
package app.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.ads.tasks.InterstitialShowTask
import callbacks.AdFlowCallback

internal class DelayedInterstitialLoader(
    private val callback: AdFlowCallback,
    private val listener: Activity
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)

        AdCallbacks.loadingDialog
        AdCallbacks.interstitialAd = null
        // The app-open manager is marked pending only when it is enabled, as in the dismissal path
        // of InterstitialCallback.
        if (AppOpenAdManager.Companion.instance().enabled) {
            AppOpenAdManager.Companion.instance().pending = true
        }
        AdCallbacks.isInterstitialShowing = false
        callback.onAdFail(adError.message)
        AdCallbacks.resetInterstitial()
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        callback.onAdLoaded()
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(
            InterstitialShowTask(interstitialAd, listener, callback),
            800
        )
    }
}
