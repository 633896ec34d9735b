/*
 * Loads and shows AdMob interstitial, native and banner ads for a fixed set of per-placement
 * holders that live for the whole process. Every entry point first checks the "KEY_BUY_IAP" flag
 * in the shared preferences named after the package, then connectivity and AdCallbacks.adsEnabled;
 * when an ad is skipped it hides the target views or calls AdFinishedCallback.onFinished.
 * Interstitials are loaded into a holder ahead of time and later shown by showInterstitialAd,
 * which gates counter holders, arms a 10 s timeout, and either waits on the holder's adState or
 * posts a show task. Paid events from native ads are converted from micros and reported to Adjust.
 */
package ads.admob

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import app.ads.AppOpenAdManager
import app.ads.AdCallbacks
import ads.ForNativeAdListener
import app.ads.InterstitialLoadListener
import ads.InterstitialShowListener
import app.ads.NativeAdLoadListener
import app.ads.ShimmerAdListener
import app.ads.SizedBannerAdListener
import base.BaseActivity
import callbacks.InterstitialEventListener
import callbacks.NativeEventCallback
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.impl.HolderInterstitialShowTask
import com.applovin.impl.InterstitialTimeoutTask
import com.applovin.impl.AdEventListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.fendalio.stick.tv.remote.control.R
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import app.ads.holder.BannerAdView
import app.ads.holder.InterstitialAdHolder
import app.ads.holder.NativeAdHolder
import kotlin.jvm.internal.Ref
import analytics.EventLogger

object AdMobManager {
    /**
     * Unit ids that the holders below receive once, when the object is initialised; in test mode
     * the load methods replace a holder's adUnitId or a local copy, never these constants.
     */
    private const val interHomeId = "ca-app-pub-0000000000000000/0000000001"
    private const val interReadyId = "ca-app-pub-0000000000000000/0000000002"
    private const val interCounterOneId = "ca-app-pub-0000000000000000/0000000003"
    private const val interCounterTwoId = "ca-app-pub-0000000000000000/0000000004"
    private const val interSelectTvId = "ca-app-pub-0000000000000000/0000000014"

    private const val nativeHomeId = "ca-app-pub-0000000000000000/0000000005"
    private const val nativeExitId = "ca-app-pub-0000000000000000/0000000006"
    private const val nativeSettingsId = "ca-app-pub-0000000000000000/0000000007"
    private const val nativeListId = "ca-app-pub-0000000000000000/0000000008"
    /**
     * Public, unlike the other native ids, so code outside this object can read it.
     */
    const val nativeIReadyId = "ca-app-pub-0000000000000000/0000000009"

    private const val bannerMainId = "ca-app-pub-0000000000000000/0000000010"
    private const val bannerReadyId = "ca-app-pub-0000000000000000/0000000011"
    private const val bannerSettingsId = "ca-app-pub-0000000000000000/0000000012"
    const val bannerIReadyId = "ca-app-pub-0000000000000000/0000000013"


    /**
     * Call counts for the two counter holders, raised in showInterstitialAd before the interval
     * check; they live only in memory, so they start again at 0 in each process.
     */
    var interCounterOne = 0
    var interCounterTwo = 0

    @JvmField
    var adsEnabled = true

    /**
     * One holder per placement, keeping the loaded ad, the loading flag and the state LiveData
     * between a load call and a later show call.
     */
    val interHolderHome = InterstitialAdHolder(interHomeId)
    @JvmField
    val interHolderPlay = InterstitialAdHolder(interReadyId)
    val interHolderCounterOne = InterstitialAdHolder(interCounterOneId)
    val interHolderCounterTwo = InterstitialAdHolder(interCounterTwoId)
    /** The interstitial before the PIN screen, after a TV is picked. */
    val interHolderSelectTv = InterstitialAdHolder(interSelectTvId)

    val nativeHolderHome = NativeAdHolder(nativeHomeId)
    val nativeHolderExit = NativeAdHolder(nativeExitId)
    val nativeHolderSettings = NativeAdHolder(nativeSettingsId)
    val nativeHolderList = NativeAdHolder(nativeListId)

    /**
     * Each banner holder keeps its current AdView, which loadBannerAd destroys and replaces on
     * every call.
     */
    val bannerHolderMain = BannerAdView(bannerMainId)
    val bannerHolderPlay = BannerAdView(bannerReadyId)
    val bannerHolderSettings = BannerAdView(bannerSettingsId)

    /** The app-open unit that the splash hands to AppOpenAdManager. */
    val appOpenAdUnitId: String? = "ca-app-pub-0000000000000000/0000000015"

    /** The home screen's banner unit, for the banner MainActivity builds itself. */
    val homeBannerAdUnitId: String = bannerMainId

    /**
     * Fetches an interstitial into the holder unless the user has purchased, ads are off, the
     * device is offline, or the holder already has an ad.
     */
    fun loadInterstitialAd(context: Context, ads : InterstitialAdHolder) {
        val sp = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        if (sp.getBoolean("KEY_BUY_IAP", false)) return
        val listener = object : InterstitialEventListener {
            override fun onAdFailed() {
            }

            override fun onAdLoaded() {
            }
        }
        // This reset happens before the gates below, so it also applies when no load follows.
        AdCallbacks.interstitialShowing = false
        if (!AdCallbacks.adsEnabled || !AdCallbacks.isOnline(context)) {
            return
        }
        if (ads.interstitialAd != null) {
            Log.d("===AdsInter", "inter not null")
            return
        }
        // isLoading and a fresh adState are set before the request, so a showInterstitialAd call
        // made during the load observes this attempt's state.
        ads.isLoading = true
        ads.adState = MutableLiveData()
        // The shared request is only built when missing; the !! on adRequest below throws if it is
        // still null after this.
        if (AdCallbacks.adRequest == null) {
            AdCallbacks.loadInterstitial( AdCallbacks.interstitialKey)
        }
        // Test mode overwrites the holder's own unit id, so every later load for this holder uses
        // the test id.
        if (AdCallbacks.testMode) {
            ads.adUnitId = context.getString(R.string.test_ads_admob_inter_id)
        }
        InterstitialAd.load(context, ads.adUnitId!!, AdCallbacks.adRequest!!, InterstitialLoadListener(ads, listener))
    }

    /**
     * Preloads a native ad into the holder; failures only log, and paid events go to
     * trackAdRevenue.
     */
    fun loadNativeAd(context: Context, ads: NativeAdHolder) {
        if (ads.nativeAd != null) return
        val sp = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        if (sp.getBoolean("KEY_BUY_IAP", false)) return
        val callback = object : NativeEventCallback {
            override fun onAdFail(error: String?) {
                Log.d("onFail===", error.toString())
            }

            override fun onPaid(adValue: AdValue?, adUnit: String?) {
                adValue?.let {
                    AdMobManager.trackAdRevenue(it, adUnit)
                }
            }

            override fun onLoaded() {

            }
        }
        if (!AdCallbacks.adsEnabled || !AdCallbacks.isOnline(context)) {
            callback.onAdFail("No internet")
            return
        }
        if (ads.nativeAd != null) {
            Log.d("===AdsLoadsNative", "Native not null")
            return
        }
        if (AdCallbacks.testMode) {
            ads.adUnitId = context.getString(R.string.test_ads_admob_native_id)
        }
        ads.isLoading = true
        // Video in the native ad starts with sound on.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(false)
            .build()
        val adLoader = AdLoader.Builder(context, ads.adUnitId)
            .forNativeAd(AdEventListener(5, ads, callback))
            .withAdListener(NativeAdLoadListener(ads, callback))
            .withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
            .build()
        // Unlike loadInterstitialAd, no shared request is created here, so with
        // AdCallbacks.adRequest null no load is started.
        AdCallbacks.adRequest?.let { adLoader.loadAd(it) }
    }

    /**
     * Reports revenue with the "admob_sdk" source; for example 1_500_000 micros becomes 1.5 in the
     * ad's currency code.
     */
    fun trackAdRevenue(ad: AdValue, adUnit: String?) {
        val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
        val revenue: Double = ad.getValueMicros().toDouble() / 1_000_000
        adjustAdRevenue.setRevenue(revenue, ad.getCurrencyCode())
        adjustAdRevenue.setAdRevenueUnit(adUnit)
        Adjust.trackAdRevenue(adjustAdRevenue)
    }

    /**
     * Loads a fresh native ad straight into the frame, showing a medium shimmer placeholder while
     * it loads; it reads only the holder's unit id and passes the holder to ShimmerAdListener,
     * without using a preloaded nativeAd.
     */
    fun showNativeAd(activity: Activity, frameLayout: FrameLayout, ads:NativeAdHolder) {
        val sp = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
        if (sp.getBoolean("KEY_BUY_IAP", false)) {
            frameLayout.visibility = View.GONE
            return
        }
        if (!AdCallbacks.isOnline(activity)) {
            frameLayout.visibility = View.GONE
            return
        }
        val callback = FrameAdListener(frameLayout)
        Log.d("===Native", "Native1")
        if (!AdCallbacks.adsEnabled || !AdCallbacks.isOnline(activity)) {
            frameLayout.visibility = View.GONE
            return
        }
        // Clears earlier content so the placeholder takes the place of any previous ad.
        frameLayout.removeAllViews()

        // Shared with the native ad listener, which reads the final ad unit id.
        val adId = Ref.ObjectRef<String>()
        adId.element = ads.adUnitId
        val adView =
            activity.layoutInflater.inflate(R.layout.layoutnative_loading_medium, null, false)
        try {
            frameLayout.addView(adView, 0)
        } catch (ignored: Exception) {
        }

        val shimmerShow = adView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
        shimmerShow.startShimmer()

        // Only the local reference changes, so unlike loadNativeAd the holder keeps its own unit
        // id.
        if (AdCallbacks.testMode) {
            adId.element = activity.getString(R.string.test_ads_admob_native_id)
        }
        val adLoader = AdLoader.Builder(activity, adId.element)
            .forNativeAd(ForNativeAdListener(callback, activity, shimmerShow, frameLayout, adId))
            .withAdListener(ShimmerAdListener(shimmerShow, frameLayout, ads, callback))
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
        AdCallbacks.adRequest?.let { adLoader.loadAd(it) }
        Log.e("Admod", "loadAdNativeAds")
    }

    /**
     * Replaces the holder's AdView with a new one on each call, places a shimmer placeholder at
     * index 0 and the AdView at index 1, and requests a banner collapsible at the bottom;
     * SizedBannerAdListener gets the holder, frame, placeholder, size listener and size to handle
     * the result.
     */
    fun loadBannerAd(
        act: Activity,
        bannerHolder: BannerAdView,
        frameBanner: FrameLayout,
        bannerShimmerShow: View
    ) {
        val sp = act.getSharedPreferences(act.packageName, Context.MODE_PRIVATE)
        if (sp.getBoolean("KEY_BUY_IAP", false)) {
            frameBanner.visibility = View.GONE
            bannerShimmerShow.visibility = View.GONE
            return
        }
        if (!AdCallbacks.isOnline(act)) {
            frameBanner.visibility = View.GONE
            bannerShimmerShow.visibility = View.GONE
            return
        }
        val sizeListener = AdSizeListener(frameBanner, act, bannerShimmerShow)
        var adUnitId = bannerHolder.adUnitId
        if (!AdCallbacks.adsEnabled || !AdCallbacks.isOnline(act)) {
            frameBanner.visibility = View.GONE
            bannerShimmerShow.visibility = View.GONE
            return
        }
        frameBanner.removeAllViews()
        // The previous AdView is destroyed before a new one takes its place in the holder.
        bannerHolder.adView?.destroy()
        bannerHolder.adView = AdView(act)
        if (AdCallbacks.testMode) {
            adUnitId = act.getString(R.string.test_ads_admob_banner_collapsible_id)
        }
        bannerHolder.adView?.setAdUnitId(adUnitId)
        val bannerAdShimmerView =
            act.layoutInflater.inflate(R.layout.layoutbanner_loading, null, false)
        // If adding either view throws, the method returns before the size, listener and request
        // are set.
        try {
            frameBanner.addView(bannerAdShimmerView, 0)
            frameBanner.addView(bannerHolder.adView, 1)
        } catch (ignored: Exception) {
            return
        }
        val adSize = AdCallbacks.getAdSize(act)
        bannerHolder.adView?.setAdSize(adSize)
        // The shimmer is stored in shared AdCallbacks state, so each banner load replaces the one
        // kept by the previous load.
        AdCallbacks.bannerShimmer =
            bannerAdShimmerView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
        AdCallbacks.bannerShimmer?.startShimmer()
        bannerHolder.adView?.setAdListener(
            SizedBannerAdListener(
                bannerHolder,
                frameBanner,
                bannerAdShimmerView,
                sizeListener,
                adSize
            )
        )
        // The collapsible "bottom" extra goes on a request built here rather than on
        // AdCallbacks.adRequest.
        val extras = Bundle()
        extras.putString("collapsible", "bottom")
        val adRequest =
            AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
        bannerHolder.adView?.loadAd(adRequest)
        Log.e(" Admod", "loadAdBanner")
    }

    @JvmStatic
    fun showInterstitialAd(activity: BaseActivity, holder: InterstitialAdHolder, callback: AdFinishedCallback, eventName: String, autoReload: Boolean) {
        val sp = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
        if (sp.getBoolean("KEY_BUY_IAP", false) || !AdCallbacks.isOnline(activity)) {
            callback.onFinished()
            return
        }
        // Counter holders only show on every Nth call. With interCounterOneInterval "3", calls 1 and 2 finish
        // at once and call 3 shows; the counter increments first, so call 1 gives counter 1. A
        // value of "0" disables the holder, and a non-numeric value throws inside try and also
        // finishes.
        if (holder == interHolderCounterOne) {
            if (RemoteConfig.interCounterOneInterval == "0") {
                callback.onFinished()
                return
            }
            val counter = ++interCounterOne
            try {
                if (counter % RemoteConfig.interCounterOneInterval.toInt() != 0) {
                    callback.onFinished()
                    return
                }
            } catch (ignored: Exception) {
                callback.onFinished()
                return
            }
        } else if (holder == interHolderCounterTwo) {
            if (RemoteConfig.interCounterTwoInterval == "0") {
                callback.onFinished()
                return
            }
            val counter = ++interCounterTwo
            try {
                if (counter % RemoteConfig.interCounterTwoInterval.toInt() != 0) {
                    callback.onFinished()
                    return
                }
            } catch (ignored: Exception) {
                callback.onFinished()
                return
            }
        }

        // For example eventName "home" logs "home_load".
        EventLogger.logEvent(activity, "${eventName}_load")
        AppOpenAdManager.instance.interstitialBlocked = true
        val adsListener = InterstitialAdListener(callback, autoReload, activity, holder)
        AdCallbacks.interstitialLoading = true
        // The recheck now runs after the listener is built, so failure goes through onAdFail
        // instead of calling the callback directly as the first gate does.
        if (!AdCallbacks.adsEnabled || !AdCallbacks.isOnline(activity)) {
            AdCallbacks.interstitialShowing = false
            if (AppOpenAdManager.instance.interstitialReady)
                AppOpenAdManager.instance.interstitialBlocked = true
            adsListener.onAdFail("No internet")
            return
        }
        // interHandle is passed to the observer and to the show task;
        // removeCallbacksAndMessages(null) on it, as in the null-ad branch, cancels the pending 10
        // 000 ms timeout.
        val interHandle = Handler(Looper.getMainLooper())
        interHandle.postDelayed(InterstitialTimeoutTask(holder, activity, adsListener, 4), 10000)
        // While a load is in flight, it waits on adState; the observer is tied to the activity's
        // lifecycle, so LiveData drops it once the activity is destroyed.
        if (holder.isLoading) {
            AdCallbacks.prepareAds(activity)
            holder.adState.observe(activity, InterstitialShowListener(holder, activity, adsListener, interHandle))
            return
        }
        // No ad and no load in flight: it fails at once and cancels the timeout.
        if (holder.interstitialAd == null) {
            AdCallbacks.interstitialShowing = false
            if (AppOpenAdManager.instance.interstitialReady)
                AppOpenAdManager.instance.interstitialBlocked = true
            adsListener.onAdFail("inter null")
            interHandle.removeCallbacksAndMessages(null)
        } else {
            AdCallbacks.prepareAds(activity)
            // The ad is shown through HolderInterstitialShowTask after 400 ms; it receives interHandle along with the
            // holder.
            Handler(Looper.getMainLooper()).postDelayed(
                HolderInterstitialShowTask(
                    holder,
                    activity,
                    adsListener,
                    interHandle,
                    2
                ), 400
            )
        }
    }

    /**
     * Hides the frame when offline or purchased, otherwise hands loading and display to
     * AdCallbacks.loadNativeAdSafe with a logging listener; this method does not check adsEnabled
     * itself.
     */
    fun showNativeAdIfAllowed(
        activity: Activity,
        frameLayout: FrameLayout,
        ads: NativeAdHolder
    ) {

        if (!AdCallbacks.isOnline(activity)) {
            frameLayout.visibility = View.GONE
            return
        }
        val sp = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
        if (sp.getBoolean("KEY_BUY_IAP", false)) {
            frameLayout.visibility = View.GONE
            return
        }

        if (!sp.getBoolean("KEY_BUY_IAP", false) && AdCallbacks.isOnline(
                activity
            )
        ) {
            val safeListener = LoggingNativeAdListener(frameLayout)
            AdCallbacks.loadNativeAdSafe(activity, frameLayout, safeListener, ads)
        } else {
            frameLayout.visibility = View.GONE
        }
    }



    /**
     * A single completion signal; callers continue their flow in onFinished whether an ad was
     * shown, skipped or failed.
     */
    interface AdFinishedCallback {
        fun onFinished()
    }
}
