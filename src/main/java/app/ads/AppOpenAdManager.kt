/*
 * A single instance, built lazily through the companion, tracks the activity in front through the
 * activity lifecycle callbacks and shows a cached app-open ad from onStart. fetchAd keeps at most
 * one ad and one load at a time; showing an ad consumes it, and closing it fetches the next. A
 * show is skipped after an ad click, when the switch is off, during another ad or interstitial,
 * when ads are globally off, or over an excluded activity class.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * The app-open ad manager: when the app comes back to the front it shows an app-open ad, except
 * over the activities that asked to be left alone (track, push, setCurrent, add, register,
 * excludeActivity and finishActivity all ask that) and while another ad is on screen.
 */
class AppOpenAdManager private constructor() : Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {

    /**
     * lateinit: a load started through fetchAd before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: Application
    var adRequest: AdRequest? = null
    var adUnitId: String? = null
    private var appOpenAd: AppOpenAd? = null
    private var loading = false
    private var currentActivity: Activity? = null
    private val excluded = HashSet<Class<*>>()
    /**
     * This is the same set object as excluded, so classes added through it are skipped too.
     */
    @JvmField
    val trackedClasses: MutableSet<Class<*>> = excluded

    /** App-open ads on resume; a purchase turns them off under any of these names. */
    var appOpenEnabled = false
    var enabled: Boolean
        get() = appOpenEnabled
        set(value) { appOpenEnabled = value }
    var isActive: Boolean
        get() = appOpenEnabled
        set(value) { appOpenEnabled = value }
    var showAds: Boolean
        get() = appOpenEnabled
        set(value) { appOpenEnabled = value }
    var isShowingAds: Boolean
        get() = appOpenEnabled
        set(value) { appOpenEnabled = value }

    /** An ad (app-open or the splash's own) is on screen. */
    var adShowing = false
    val isAdShowing: Boolean
        get() = adShowing
    val isShowing: Boolean
        get() = adShowing

    /** An interstitial is loading or showing, so no app-open ad may start. */
    var interLoading = false
    var interstitialBlocked = false
    var interstitialReady = false
    /** An interstitial was closed while app-open ads are on. */
    var pending = false
    var premium = false
    /** The cast image screen's name for [premium]. */
    val adsRemoved: Boolean
        get() = premium

    /**
     * True whenever an ad is cached, for the splash and for resume alike.
     */
    fun isAdAvailable(forSplash: Boolean): Boolean = appOpenAd != null

    fun fetchAd(forSplash: Boolean) {
        // With no unit id, nothing loads and nothing is reported.
        val id = adUnitId ?: return
        // Guards against parallel loads and against replacing an ad that hasn't been shown yet.
        if (loading || isAdAvailable(forSplash)) return
        loading = true
        AppOpenAd.load(application, id, adRequest ?: AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    loading = false
                    appOpenAd = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // A failure only clears loading; the next onStart with no cached ad tries
                    // again.
                    loading = false
                }
            })
    }

    fun track(cls: Class<*>) {
        excluded.add(cls)
    }

    fun push(cls: Class<*>) = track(cls)
    fun setCurrent(cls: Class<*>) = track(cls)
    fun add(cls: Class<*>) = track(cls)
    fun register(cls: Class<*>) = track(cls)
    fun registerActivity(cls: Class<*>) = track(cls)
    fun excludeActivity(cls: Class<*>) = track(cls)
    fun finishActivity(cls: Class<*>) = track(cls)

    /** Shows the loaded ad over the activity in front, if nothing forbids it; else fetches one. */
    private fun showAdIfAvailable() {
        val activity = currentActivity ?: return
        // Back from an ad's page: no app-open ad this time.
        if (AdClickFlag.adClicked) {
            // The flag is consumed before the other checks, so one ad click skips exactly one
            // return to the front, even when nothing else would allow an ad.
            AdClickFlag.adClicked = false
            return
        }
        if (!appOpenEnabled || adShowing || interLoading || interstitialBlocked
            || !AdCallbacks.adsEnabled || activity.javaClass in excluded
        ) return
        val ad = appOpenAd
        if (ad == null) {
            // With no ad cached, one is requested for the next onStart instead of being waited for
            // now.
            fetchAd(false)
            return
        }
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = closed()
            override fun onAdFailedToShowFullScreenContent(adError: AdError) = closed()
        }
        // Set before show so that the ad's own activity, when it starts, doesn't replace
        // currentActivity.
        adShowing = true
        ad.show(activity)
    }

    private fun closed() {
        // The ad is dropped on dismissal or show failure, so the same ad is never shown twice.
        appOpenAd = null
        adShowing = false
        fetchAd(false)
    }

    /**
     * onStart comes from the lifecycle this observer is added to; the activity used is the one the
     * callbacks below recorded.
     */
    override fun onStart(owner: LifecycleOwner) = showAdIfAvailable()

    override fun onActivityStarted(activity: Activity) {
        if (!adShowing) currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        if (!adShowing) currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The reference is dropped only for the recorded activity, so a newer activity isn't lost.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        /**
         * lazy creates one instance on first access; all three accessors return that same object.
         */
        @get:JvmName("instanceValue")
        val instance: AppOpenAdManager by lazy { AppOpenAdManager() }

        fun instance(): AppOpenAdManager = instance

        @JvmStatic
        fun getInstance(): AppOpenAdManager = instance
    }
}
