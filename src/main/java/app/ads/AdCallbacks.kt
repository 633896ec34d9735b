/*
 * Process-wide ad state shared by the ad screens and helpers. The alias properties read and write
 * one backing field, so a write through any name is seen through all of them. initAds or
 * buildRequest sets adRequest, which native and banner loads use, each falling back to a fresh
 * request while it is null. Native ads load either directly through showNativeAd or through a
 * NativeAdHolder's live data in loadNativeAdSafe. resetInterstitial undoes the flags and the
 * dialog that a loading or showing interstitial left behind.
 */
package app.ads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import ads.admob.AdMobManager
import androidx.lifecycle.LifecycleOwner
import app.ads.holder.NativeAdHolder
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * The ads' shared state: the master switch, the network check, the one request and interstitial
 * in flight, the loading dialog, and native ad loading into a frame. Several names stand for one
 * thing here (isOnline and isNetworkConnected, adsEnabled and isShowAds, ...).
 */
object AdCallbacks {
    /** Master switch: a purchase turns ads off for the rest of the process. */
    var adsEnabled = true
    var isShowAds: Boolean
        get() = adsEnabled
        set(value) { adsEnabled = value }

    /** Test mode swaps every unit id for Google's test ids. */
    var testMode = false
    var isTestMode: Boolean
        get() = testMode
        /**
         * The renamed setter keeps this from clashing on the JVM with testMode's setTestMode; the
         * interstitialShowing accessors below are renamed for the same reason.
         */
        @JvmName("setTestModeAlias") set(value) { testMode = value }

    var isBannerEnabled = true

    /**
     * Null until an enabled initAds or a buildRequest sets it; the loaders below fall back to a
     * fresh request meanwhile.
     */
    var adRequest: AdRequest? = null
    var adUnitId: String = ""
    var interstitialKey: String
        get() = adUnitId
        set(value) { adUnitId = value }

    var interstitialAd: InterstitialAd? = null
    var loading = false
    var interstitialLoading: Boolean
        get() = loading
        set(value) { loading = value }
    var isInterstitialShowing = false
    var interstitialShowing: Boolean
        @JvmName("getInterstitialShowingAlias") get() = isInterstitialShowing
        @JvmName("setInterstitialShowingAlias") set(value) { isInterstitialShowing = value }
    /** A screen asked for the interstitial, so its holder's load result goes to the live data. */
    var isInterstitialRequested: Boolean
        get() = loading
        set(value) { loading = value }

    var loadingDialog: Dialog? = null
    var shimmerLayout: ShimmerFrameLayout? = null
    var shimmerView: ShimmerFrameLayout?
        get() = shimmerLayout
        set(value) { shimmerLayout = value }
    var bannerShimmer: ShimmerFrameLayout?
        get() = shimmerLayout
        set(value) { shimmerLayout = value }

    fun isOnline(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the info is null, so this returns false rather than throwing.
        return cm.activeNetworkInfo?.isConnected == true
    }

    fun isNetworkConnected(context: Context) = isOnline(context)

    /**
     * The KEY_BUY_IAP preference is not read here; AppOpenLoader checks it separately.
     */
    fun canShowAds(context: Context) = adsEnabled && isOnline(context)
    fun isAdsAllowed(context: Context) = canShowAds(context)

    fun setAdsEnabled(context: Context, enabled: Boolean) {
        adsEnabled = enabled
    }

    fun setEnabled(context: Context, enabled: Boolean) = setAdsEnabled(context, enabled)

    /** Starts the ads SDK when ads may run (the purchase check passes !purchased). */
    fun initAds(context: Context, enabled: Boolean) {
        // The flag is stored even when false, so a later call with true switches ads back on.
        adsEnabled = enabled
        // MobileAds.initialize runs on every enabled call, while the request is built only once.
        if (enabled) MobileAds.initialize(context)
        // The screens' native ads and banners load with the shared request, so it exists from here.
        if (enabled && adRequest == null) adRequest = AdRequest.Builder().build()
    }

    /** Builds the one shared request; the id is the interstitial unit it serves. */
    fun buildRequest(id: String) {
        adUnitId = id
        // Each call replaces any earlier request with a fresh one.
        adRequest = AdRequest.Builder().build()
    }

    fun loadInterstitial(id: String) = buildRequest(id)

    fun showLoadingDialog(activity: Activity) {
        // Returns without a dialog for a finishing activity or while one is already up, so
        // repeated calls don't stack dialogs.
        if (activity.isFinishing || loadingDialog?.isShowing == true) return
        loadingDialog = Dialog(activity).apply {
            // Not cancelable: only a dismissal by code, such as resetInterstitial or
            // DismissLoadingDialogTask, removes it.
            setContentView(ProgressBar(activity))
            setCancelable(false)
            show()
        }
    }

    fun prepareAds(activity: Activity) = showLoadingDialog(activity)

    /** After an interstitial ends or fails: nothing loads or shows, and the dialog goes. */
    fun resetInterstitial() {
        loading = false
        isInterstitialShowing = false
        try {
            // Dismiss can throw once the dialog's window is gone; the reference is dropped either
            // way.
            loadingDialog?.dismiss()
        } catch (ignored: Exception) {
        }
        loadingDialog = null
    }

    /** A banner as wide as the screen. */
    fun getAdSize(activity: Activity): AdSize {
        val metrics = activity.resources.displayMetrics
        // Width in dp, for example 1080 px at density 2.75 gives 392.7, which is truncated to 392.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            activity, (metrics.widthPixels / metrics.density).toInt()
        )
    }

    /** Loads a native ad for the frame; the callback shows or hides it. */
    fun showNativeAd(activity: Activity, frameLayout: FrameLayout, callback: NativeAdCallback, holder: NativeAdHolder) {
        if (!canShowAds(activity)) {
            callback.onAdFailedToLoad()
            return
        }
        val id = holder.adUnitId
        // isLoading is set before the request and cleared in both outcomes, so loadNativeAdSafe
        // doesn't start a second load meanwhile.
        holder.isLoading = true
        AdLoader.Builder(activity, id)
            .forNativeAd { ad ->
                holder.isLoading = false
                holder.nativeAd = ad
                callback.onAdLoaded()
                // The paid listener reports the unit id read when the load started, even if the
                // holder's id changes later.
                ad.setOnPaidEventListener { value -> callback.onPaidEvent(value, id) }
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    holder.isLoading = false
                    callback.onAdFailedToLoad()
                }
            })
            .build()
            .loadAd(adRequest ?: AdRequest.Builder().build())
    }

    /**
     * Shows the holder's native ad in the frame: the one pre-loaded (by the splash) at once, else
     * the one in flight or a new load when it comes; none hides the frame through the callback.
     * A failure inside the ads SDK hides the frame instead of crashing.
     */
    fun loadNativeAdSafe(activity: Activity, frameLayout: FrameLayout, callback: NativeAdCallback, holder: NativeAdHolder) {
        try {
            if (!canShowAds(activity)) {
                callback.onAdFailedToLoad()
                return
            }
            val observer = NativeAdObserver(activity, frameLayout, callback, holder)
            val ad = holder.nativeAd
            // An ad already in the holder goes straight to the observer, with no request.
            if (ad != null) {
                observer.onChanged(ad)
                return
            }
            // The observer is tied to the activity's lifecycle. A non-LifecycleOwner activity
            // throws ClassCastException here, which the catch turns into a failure callback.
            holder.liveData.observe(activity as LifecycleOwner, observer)
            // When a load is already in flight for this holder, the observer simply waits for its
            // result.
            if (!holder.isLoading) AdMobManager.loadNativeAd(activity, holder)
        } catch (e: Exception) {
            callback.onAdFailedToLoad()
        }
    }

    interface NativeAdCallback {
        fun onAdLoaded()
        fun onAdFailedToLoad()
        fun onPaidEvent(adValue: AdValue, adUnit: String)
    }

    interface ViewAdCallback {
        fun onAdFailedToLoad(errorMessage: String?)
        fun onAdOpened()
        fun onNativeAdLoaded()
        fun onPaidEvent(adValue: AdValue?, adUnitId: String?)
    }

    interface BannerAdCallback {
        fun onFailed(error: String?)
        fun onAdLoaded()
        fun onAdClosed()
        fun onAdClicked()
        fun onPaidEvent(adValue: AdValue?, view: AdView?)
    }

    interface AdSizeCallback {
        fun onAdFailedToLoad(error: String?)
        fun onAdSizeChanged(adSize: AdSize)
        fun onPaidEvent(adValue: AdValue, view: AdView?)
        fun onAdClicked()
    }
}
