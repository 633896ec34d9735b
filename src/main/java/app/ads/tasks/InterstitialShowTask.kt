package app.ads.tasks

import android.app.Activity
import app.ads.AdCallbacks
import callbacks.AdFlowCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

/** Shows a loaded interstitial over the activity and reports its end to the callback. */
class InterstitialShowTask(
    private val ad: InterstitialAd,
    private val activity: Activity,
    private val callback: AdFlowCallback
) : Runnable {
    override fun run() {
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                AdCallbacks.resetInterstitial()
                callback.onAdClosed()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                AdCallbacks.resetInterstitial()
                callback.onAdFail(adError.message)
            }

            override fun onAdShowedFullScreenContent() {
                AdCallbacks.isInterstitialShowing = true
                callback.onAdShowed()
            }
        }
        ad.show(activity)
    }
}
