package ads.admob

import analytics.EventLogger
import android.content.Context
import android.os.Handler
import base.BaseActivity
import com.google.android.gms.ads.AdValue
import holder.InterstitialAdHolder
import interstitial.InterstitialAdCallback

class InterstitialAdListener(
    adFinishedCallback: AdManager.AdFinishedCallback,
    isLastInterstitial: Boolean,
    baseActivity: BaseActivity,
    loadInterWifi: InterstitialAdHolder
) :
    InterstitialAdCallback {
    private val callback: AdManager.AdFinishedCallback = adFinishedCallback
    /**
     * Decides whether another interstitial is requested once this one ends.
     */
    private val shouldShowAd: Boolean = isLastInterstitial
    private val context: Context = baseActivity
    private val adHelper: InterstitialAdHolder = loadInterWifi

    override fun onAdLoaded() {}

    override fun onAdOpened() {}

    /**
     * Turns ads off globally while this one is shown; the delayed task runs 800 ms later on the
     * calling thread's looper.
     */
    override fun onAdShowed() {
        AdManager.adsEnabled = false
        Handler().postDelayed(AdShowDelayTask(), 800)
    }

    /**
     * Logs the text before the first colon, with spaces as underscores, e.g. "Home Screen:inter"
     * logs "Home_Screen"; a null name logs "null".
     */
    override fun onAdDismissed(placementName: String?) {
        val eventName = placementName?.split(":")?.get(0)
        EventLogger.logEvent(context, eventName?.replace(" ", "_").toString())
        // Here the next ad is requested before onAdFinished; onAdClosed does it after.
        if (shouldShowAd) {
            AdManager.loadInterstitialAd(context, adHelper)
        }
        callback.onAdFinished()
    }

    override fun onAdClosed() {
        callback.onAdFinished()
        if (shouldShowAd) {
            AdManager.loadInterstitialAd(context, adHelper)
        }
    }

    override fun onPaidEvent(info: AdValue?, id: String?) {
        if (info != null) {
            AdManager.trackAdRevenue(info, id)
        }
    }
}
