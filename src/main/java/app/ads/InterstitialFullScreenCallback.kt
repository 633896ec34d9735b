/*
 * Tracks an interstitial held in an InterstitialAdHolder through dismissal, failure to show and
 * display. Dismissal and failure both clear the shared showing and requested flags and drop the
 * holder's ad. They also detach the activity's observers from the holder's live data, set it to
 * null, mark AppOpenAdManager pending when enabled and reset the interstitial state. Failure also
 * clears every pending message on the shared handler. Display clears the handler too, sets the
 * showing flag and attaches a paid-event listener to the ad.
 */
package app.ads

import android.app.Activity
import android.os.Handler
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.applovin.impl.AdEventListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.ads.holder.InterstitialAdHolder
import callbacks.AdFlowCallback

class InterstitialFullScreenCallback(
    private val activity: Activity,
    private val handler: Handler,
    private val holder: InterstitialAdHolder,
    private val callback: AdFlowCallback?,
    private val ad: InterstitialAd
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        AdCallbacks.isInterstitialShowing = false
        if (AppOpenAdManager.Companion.instance().enabled) {
            AppOpenAdManager.Companion.instance().pending = true
        }
        AdCallbacks.loadingDialog
        AdCallbacks.isInterstitialRequested = false
        holder.interstitialAd = null
        // Observers go before the value is nulled; the cast throws if the activity is not a
        // LifecycleOwner.
        holder.liveData.removeObservers(activity as LifecycleOwner)
        holder.liveData.value = null
        // Dismissal notifies the callback only after the holder and live data are cleared, and the
        // callback may be null.
        if (callback != null) callback.onAdClosed()
        AdCallbacks.resetInterstitial()
        Log.d("TAG", "The ad was dismissed.")
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AdCallbacks.isInterstitialShowing = false
        if (AppOpenAdManager.Companion.instance().enabled) {
            AppOpenAdManager.Companion.instance().pending = true
        }
        AdCallbacks.loadingDialog
        AdCallbacks.isInterstitialRequested = false
        AdCallbacks.isInterstitialShowing = false
        holder.interstitialAd = null
        AdCallbacks.resetInterstitial()
        Log.e("Admodfail", "onAdFailedToLoad" + adError.message)
        Log.e("Admodfail", "errorCodeAds" + adError.cause)
        holder.liveData.removeObservers(activity as LifecycleOwner)
        holder.liveData.value = null
        // Passing null removes every callback and message on this handler, not just ones posted by
        // this class.
        handler.removeCallbacksAndMessages(null)

        if (callback != null) {
            callback.onAdFail(adError.message)
        }
    }

    override fun onAdShowedFullScreenContent() {
        handler.removeCallbacksAndMessages(null)
        AdCallbacks.isInterstitialShowing = true
        if (callback != null) callback.onAdShowed()
        // Any exception from attaching the listener is swallowed, so display still completes.
        try {
            ad.setOnPaidEventListener(
                AdEventListener(6, callback, holder)
            )
        } catch (ignored: Exception) {
        }
    }
}
