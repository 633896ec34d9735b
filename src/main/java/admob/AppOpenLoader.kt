/*
 * Shows one app-open ad for a screen and reports to its listener when the flow is over.
 * loadAndShow checks the KEY_BUY_IAP preference, the ads switch and the network, then loads with
 * the shared request and shows the ad as soon as it arrives. done() is the single exit for
 * dismissal, show failure and load failure. When isSplash is set, the shared AppOpenAdManager's
 * adShowing is raised before show and lowered in done(), so the manager skips its own resume ad
 * meanwhile.
 */
package admob

import android.app.Activity
import android.content.Context
import app.ads.AppOpenAdManager
import app.ads.AdCallbacks
import com.fendalio.stick.tv.remote.control.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Loads one app-open ad and shows it over the activity. The listener hears once, when the ad is
 * closed, fails, or is not loaded (bought, offline, ads off, no fill).
 */
class AppOpenLoader(private val activity: Activity, private val listener: AdDoneListener) {
    interface AdDoneListener {
        fun onAdDone()
    }

    /** On the splash, the app-open manager must not show its own ad over this one. */
    var isSplash = false

    fun loadAndShow() {
        val sp = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
        // Any of the three checks ends the flow with no load, so the listener is called
        // synchronously inside loadAndShow.
        if (sp.getBoolean("KEY_BUY_IAP", false) || !AdCallbacks.adsEnabled || !AdCallbacks.isOnline(activity)) {
            listener.onAdDone()
            return
        }
        val stack = AppOpenAdManager.getInstance()
        // Test mode, or a manager that has no unit id, falls back to the test unit string
        // resource.
        val adId = if (AdCallbacks.isTestMode || stack.adUnitId == null) {
            activity.getString(R.string.test_ads_admob_app_open_new)
        } else {
            stack.adUnitId!!
        }
        AppOpenAd.load(activity, adId, AdCallbacks.adRequest ?: AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() = done()
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) = done()
                    }
                    if (isSplash) stack.adShowing = true
                    ad.show(activity)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) = done()
            })
    }

    private fun done() {
        if (isSplash) AppOpenAdManager.getInstance().adShowing = false
        listener.onAdDone()
    }
}
