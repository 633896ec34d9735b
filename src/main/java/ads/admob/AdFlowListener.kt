package ads.admob

import app.ads.AppOpenAdManager
import ads.DismissLoadingDialogTask
import android.os.Handler
import callbacks.AdFlowCallback
import com.google.android.gms.ads.AdValue

/**
 * Both failure and close call onFinished, so the caller's flow continues whether or not an ad
 * appeared.
 */
class AdFlowListener(finishedAction: AdMobManager.AdFinishedCallback) : AdFlowCallback {
    private val callback: AdMobManager.AdFinishedCallback = finishedAction

    override fun onAdFail(error: String) {
        callback.onFinished()
    }

    override fun onStartAction() {}

    override fun onAdClosed() {
        callback.onFinished()
    }

    override fun onPaid(adValue: AdValue?, adUnit: String?) {
        adValue?.let {
            AdMobManager.trackAdRevenue(it, adUnit)
        }
    }

    override fun onAdLoaded() {
        // no action required
    }

    override fun onAdShowed() {
        // The block set when the interstitial was requested is released once the ad is on screen.
        AppOpenAdManager.instance.interstitialBlocked = false
        // Handler() binds to the calling thread's looper, so this must run on a looper thread.
        // DismissLoadingDialogTask(1) fires after 800 ms.
        Handler().postDelayed(DismissLoadingDialogTask(1), 800)
    }
}
