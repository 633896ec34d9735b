/*
 * Reacts to an interstitial's full-screen lifecycle by updating the shared AdCallbacks state and
 * notifying an AdFlowCallback. Dismissal and a failure to show both clear the stored ad and the
 * showing flag, and mark AppOpenAdManager pending when it is enabled. Only the failure path also
 * resets the interstitial state and logs the error. Showing the ad notifies the callback and
 * schedules DismissLoadingDialogTask.
 */
package app.ads

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import ads.DismissLoadingDialogTask
import callbacks.AdFlowCallback
import java.util.Date

class InterstitialCallback(
    private val callback: AdFlowCallback
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        AdCallbacks.loadingDialog
        Date().time
        // The callback runs before the stored ad and flags are cleared, so it still sees the old
        // AdCallbacks state.
        callback.onAdClosed()
        if (AdCallbacks.interstitialAd != null) {
            AdCallbacks.interstitialAd = null
        }
        AdCallbacks.isInterstitialShowing = false
        // The pending flag is set only when AppOpenAdManager is enabled.
        if (AppOpenAdManager.Companion.instance().enabled) {
            AppOpenAdManager.Companion.instance().pending = true
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // The failure is reported first, before any shared state is reset.
        callback.onAdFail(adError.message)
        AdCallbacks.isInterstitialShowing = false
        if (AppOpenAdManager.Companion.instance().enabled) {
            AppOpenAdManager.Companion.instance().pending = true
        }
        AdCallbacks.isInterstitialShowing = false
        AdCallbacks.loadingDialog
        if (AdCallbacks.interstitialAd != null) {
            AdCallbacks.interstitialAd = null
        }
        AdCallbacks.resetInterstitial()
        Log.e("Admodfail", "onAdFailedToLoad" + adError.message)
        Log.e("Admodfail", "errorCodeAds" + adError.cause)
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        Log.e("===onAdShowed", "onAdShowedFullScreenContent")
        callback.onAdShowed()
        val handler = Handler(Looper.getMainLooper())
        // DismissLoadingDialogTask runs on the main thread 800 ms after the ad appears.
        handler.postDelayed(DismissLoadingDialogTask(0), 800)
    }
}
