/*
 * Runs the app's launch sequence: it counts the open, resets session-wide ad and service state,
 * settles the purchase status and runs one splash ad picked by RemoteConfig.splashAd. It then
 * hands off to the first onboarding screen that is enabled. When online it starts purchase
 * initialisation with PurchaseCheckCallback; when offline it uses the cached KEY_BUY_IAP flag and
 * calls startAdFlow after 4 seconds. startAdFlow sets up app open ads and preloads native ads for
 * the language and intro screens, then either shows an ad or calls navigateNext directly. A
 * 20-second timeout is armed in onCreate and cancelled once startAdFlow passes its app-open setup,
 * or when the activity is destroyed.
 */
package com.fendalio.stick.tv.remote.control.activities.splash_lang_intro

import app.ads.AppOpenAdManager
import app.ads.AdCallbacks
import admob.AppOpenLoader
import app.ads.DelayedInterstitialLoader
import ads.admob.AdFlowListener
import ads.admob.AdMobManager
import ads.admob.RemoteConfig
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.lifecycle.ProcessLifecycleOwner
import base.BaseActivity
import billing.PurchaseUtils
import binding.SplashBinding
import callbacks.NavigationFallback
import callbacks.PurchaseCheckCallback
import callbacks.ShowAdCallback
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.activities.main.MainActivity
import com.fendalio.stick.tv.remote.control.iap.IAPActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.dispatch.SwitchRunnable
import app.remote2.AppHelper
import kotlin.system.exitProcess

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    lateinit var binding: SplashBinding
    /**
     * Only onResume reads this, and only when it is true does onResume call navigateNext. onCreate
     * resets it to false.
     */
    var resumePending = false
    /**
     * Set on the first call to startAdFlow, so any later call on the same instance returns at
     * once.
     */
    val adLoadStarted = java.util.concurrent.atomic.AtomicBoolean(false)
    var navigationPending = true
    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread.
     */
    val timeoutHandler by lazy { Handler(Looper.getMainLooper()) }
    val timeoutRunnable = SwitchRunnable(this, 8)



    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The app always runs in light mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        AppHelper.applyTheme(this)

        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A launcher MAIN intent can reach an instance that is not the root of its task, which
        // means the app's task already has other screens. In that case the activity finishes at
        // once, keeping the existing screens and skipping the counters and ad flow below.
        if (!isTaskRoot) {
            val intent = intent
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null && intent.action == Intent.ACTION_MAIN) {
                finish()
                return
            }
        }

        navigationPending = true
        resumePending = false

        // Stores one more than the count AppHelper reports. For example, a reported 3 is saved as
        // 4.
        val count = AppHelper.getOpenAppCount(this) + 1
        getSharedPreferences(packageName, MODE_PRIVATE)
            .edit { putInt("KEY_COUNT_OPEN_APP", count) }

        // Static ad counters and AppHelper flags are reset on every splash start, so each launch
        // begins from the same state.
        AdMobManager.interCounterTwo = 0
        AdMobManager.interCounterOne = 0

        AppHelper.isServiceEnabled = true
        AppHelper.notificationShowing = false
        AppHelper.isAdsEnabled = true
        AppHelper.connectCount = 0

        // KEY_OPEN defaults to true, so only the first launch logs first_open. After that it is
        // set to false and every later launch logs open_app.
        if (getSharedPreferences(packageName, MODE_MULTI_PROCESS)
                .getBoolean("KEY_OPEN", true)
        ) {
            AppHelper.logEvent(this, "first_open")
            getSharedPreferences(packageName, MODE_MULTI_PROCESS)
                .edit { putBoolean("KEY_OPEN", false) }
        } else {
            AppHelper.logEvent(this, "open_app")
        }

        if (AdCallbacks.isNetworkConnected(this)) {
            if (getSharedPreferences(packageName, MODE_MULTI_PROCESS)
                    .getBoolean("KEY_TRY_ONE_DAY", false)
            ) {
                val time = getSharedPreferences(packageName, MODE_MULTI_PROCESS)
                    .getLong("TIME_START_TRY_ONE_DAY", 0)
                // 24*60*60*1000 is 86,400,000 ms, which fits in an Int. For example, a trial
                // started 25 hours ago gives 90,000,000, so the flag is cleared. When no start
                // time is stored, the default 0 makes the difference huge and the flag is also
                // cleared.
                if (System.currentTimeMillis() - time >= 24 * 60 * 60 * 1000) {
                    getSharedPreferences(packageName, MODE_PRIVATE)
                        .edit { putBoolean("KEY_TRY_ONE_DAY", false) }
                }
            }
            PurchaseUtils.initialize(
                this,
                PurchaseCheckCallback(this)
            )
        } else {
            // When offline, purchase status comes from the last cached value rather than from
            // billing.
            binding.tvLoading.visibility = View.INVISIBLE
            PurchaseUtils.purchased = getSharedPreferences(packageName, MODE_PRIVATE)
                .getBoolean("KEY_BUY_IAP", false)
            Handler().postDelayed({
                startAdFlow()
            }, 4000)
        }

        // The timeout is cancelled at the removeCallbacks call inside startAdFlow and in
        // onDestroy. It therefore only fires if startAdFlow has not reached that point within 20
        // seconds.
        timeoutHandler.postDelayed(timeoutRunnable, 20000L)

    }



    /**
     * Start the splash ad flow: set up app open ads, preload native ads, then show the
     * app open or interstitial ad chosen by RemoteConfig before moving to the next screen.
     */
    fun startAdFlow() {
        if (adLoadStarted.get()) return
        adLoadStarted.set(true)
        AdCallbacks.initAds(
            this, PurchaseUtils.adsSetting
        )

        // App open ads on resume are set up only when the flag is "1" and the device is not
        // running API 28.
        if (RemoteConfig.appOpenResume == "1" && Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
            val appOpenManager = AppOpenAdManager.getInstance()
            val app = application
            val appOpenId = AdMobManager.appOpenAdUnitId
            appOpenManager.appOpenEnabled = true
            appOpenManager.application = app
            appOpenManager.adRequest = AdRequest.Builder().setHttpTimeoutMillis(5000).build()
            if (AdCallbacks.isTestMode) {
                appOpenManager.adUnitId = app.getString(R.string.test_ads_admob_app_open_new)
            } else {
                appOpenManager.adUnitId = appOpenId
            }
            // Registering both the activity lifecycle callbacks and the process lifecycle observer
            // lets the manager follow activity changes and app foreground changes.
            appOpenManager.application.registerActivityLifecycleCallbacks(appOpenManager)
            ProcessLifecycleOwner.get().lifecycle.addObserver(appOpenManager)
            // A fetch is started only when no app open ad is cached and an ad unit id exists.
            if (!appOpenManager.isAdAvailable(false) && appOpenId != null) {
                appOpenManager.fetchAd(false)
            }
            // Only reached on the app-open path, that is when appOpenResume is "1" and the device
            // is not on API 28.
            AppOpenAdManager.getInstance().track(SplashActivity::class.java)

        }

        timeoutHandler.removeCallbacks(timeoutRunnable)

        // Preload native ads for the next screens
        if (RemoteConfig.showLanguage == "1") {
            if (RemoteConfig.nativeLanguage == "1") {
                AdMobManager.loadNativeAd(this, AdMobManager.nativeHolderExit)
                AdMobManager.loadNativeAd(this, AdMobManager.nativeHolderSettings)
            }
        }

        if (RemoteConfig.showIntro == "1") {
            // A single list holder is preloaded if any of the three intro pages wants a native ad.
            if (RemoteConfig.nativeIntro1 == "1" || RemoteConfig.nativeIntro2 == "1" || RemoteConfig.nativeIntro3 == "1") {
                AdMobManager.loadNativeAd(this, AdMobManager.nativeHolderList)
            }
        }

        // "1" shows an app open ad, "2" shows an interstitial, and any other value skips the
        // splash ad and navigates right away.
        when (RemoteConfig.splashAd) {
            "1" -> {
                binding.tvLoading.visibility = View.VISIBLE
                val loader = AppOpenLoader(this, ShowAdCallback(this))
                loader.isSplash = true
                loader.loadAndShow()

            }

            "2" -> {
                binding.tvLoading.visibility = View.VISIBLE
                val inter = AdMobManager.interHolderHome
                val callback = NavigationFallback(this)

                // Users who have bought IAP (KEY_BUY_IAP) skip the interstitial and go straight to
                // the callback.
                if (getSharedPreferences(packageName, MODE_PRIVATE)
                        .getBoolean("KEY_BUY_IAP", false)
                ) {
                    callback.onFinished()
                } else {
                    if (AdCallbacks.isNetworkConnected(this)) {
                        AppOpenAdManager.getInstance().interLoading = true
                        val listener = AdFlowListener(callback)
                        var adId = inter.adId

                        AdCallbacks.interstitialAd = null

                        AdCallbacks.loading = false

                        // Builds the shared request only once; later loads reuse it. The !! below
                        // relies on buildRequest leaving adRequest non-null.
                        if (AdCallbacks.adRequest == null) {
                            AdCallbacks.buildRequest(AdCallbacks.adUnitId)
                        }

                        if (AdCallbacks.isShowAds && AdCallbacks.isNetworkConnected(this)) {
                            if (AppOpenAdManager.getInstance().appOpenEnabled) {
                                if (!AppOpenAdManager.getInstance().interLoading) {
                                    return
                                }
                                AdCallbacks.loading = false
                                // Reset interLoading while app open ads are enabled
                                if (AppOpenAdManager.getInstance().appOpenEnabled) {
                                    AppOpenAdManager.getInstance().interLoading = false
                                }
                            }

                            AdCallbacks.showLoadingDialog(this)

                            // In test mode the interhome unit id is swapped for the test
                            // interstitial id.
                            if (AdCallbacks.isTestMode) {
                                adId = getString(R.string.test_ads_admob_inter_id)
                            }
                            InterstitialAd.load(
                                this,
                                adId,
                                AdCallbacks.adRequest!!,
                                DelayedInterstitialLoader(listener, this)
                            )
                        } else {
                            // When ads are off or the network is gone, the listener's failure path
                            // is used instead of loading an ad.
                            listener.onAdFail("No internet")
                        }

                    } else {
                        callback.onFinished()
                    }
                }
            }

            else -> {
                navigateNext()
            }
        }
    }

    /**
     * Navigate to the appropriate next screen based on the purchase state and RemoteConfig.
     */
    fun navigateNext() {
        // navigationPending lets only the first caller start the next screen, whether that is the
        // timeout, an ad callback or onResume. Later calls do nothing.
        if (navigationPending) {
            navigationPending = false

            // The checks run in a fixed order: a purchase wins, then the language, intro and IAP
            // screens in turn, and Main is the fallback. Only the language and intro screens
            // receive "splash" true.
            if (PurchaseUtils.purchased) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else if (RemoteConfig.showLanguage == "1") {
                startActivity(Intent(this, LanguageActivity::class.java).putExtra("splash", true))
                finish()
            } else if (RemoteConfig.showIntro == "1") {
                startActivity(Intent(this, IntroActivity::class.java).putExtra("splash", true))
                finish()
            } else if (RemoteConfig.showIap == "1") {
                startActivity(Intent(this, IAPActivity::class.java).putExtra("fromIntro", true))
                finish()
            } else {
                startActivity(Intent(this, MainActivity::class.java).putExtra("fromIntro", true))
                finish()
            }
        }

    }

    /**
     * After the normal back handling, exitProcess(0) ends the whole process, not just this
     * activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        exitProcess(ZERO)
    }

    override fun onResume() {
        super.onResume()
        if (resumePending) {
            navigateNext()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending runnable keeps the timeout from firing after the activity has been
        // destroyed.
        timeoutHandler.removeCallbacks(timeoutRunnable)
    }

    companion object {
        const val ZERO = 0
    }

}
