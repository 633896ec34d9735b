/*
 * Drives the app's flow around an interstitial. A failure, a dismissal or a close each resumes the
 * caller through AdFinishedCallback. Showing the ad turns off AdMobManager.adsEnabled and
 * schedules the loading dialog to close. When reloadAfter is set, a dismissal or a close also
 * loads the next interstitial into the same holder.
 */
package ads.admob

import analytics.EventLogger
import android.content.Context
import android.os.Handler
import ads.DismissLoadingDialogTask
import base.BaseActivity
import com.google.android.gms.ads.AdValue
import app.ads.holder.InterstitialAdHolder
import callbacks.AdFlowCallback

class InterstitialAdListener(
    adFinishedCallback: AdMobManager.AdFinishedCallback,
    reloadAfter: Boolean,
    baseActivity: BaseActivity,
    interstitialHolder: InterstitialAdHolder
) :
    AdFlowCallback {
    private val callback: AdMobManager.AdFinishedCallback = adFinishedCallback
    private val reloadAfter: Boolean = reloadAfter
    private val context: Context = baseActivity
    private val interstitialHolder: InterstitialAdHolder = interstitialHolder

    /**
     * No ad came (offline, no fill, timeout, or it could not show): the caller's flow goes on as
     * after a closed ad.
     */
    override fun onAdFail(error: String) {
        callback.onFinished()
    }

    override fun onAdLoaded() {}

    override fun onAdOpened() {}

    override fun onAdShowed() {
        AdMobManager.adsEnabled = false
        // Handler() uses the calling thread's Looper, and the dismiss task runs 800 ms later.
        Handler().postDelayed(DismissLoadingDialogTask(1), 800)
    }

    override fun onAdDismissed(placementName: String?) {
        // The event name is the text before the first ':'. For example, "Home Inter:x" becomes
        // "Home_Inter" once spaces are replaced. A null placement logs the string "null".
        val eventName = placementName?.split(":")?.get(0)
        EventLogger.logEvent(context, eventName?.replace(" ", "_").toString())
        if (reloadAfter) {
            AdMobManager.loadInterstitialAd(context, interstitialHolder)
        }
        callback.onFinished()
    }

    override fun onAdClosed() {
        callback.onFinished()
        if (reloadAfter) {
            AdMobManager.loadInterstitialAd(context, interstitialHolder)
        }
    }

    override fun onPaid(info: AdValue?, id: String?) {
        if (info != null) {
            AdMobManager.trackAdRevenue(info, id)
        }
    }
}
