/*
 * Drives the app's ad flows in a Robolectric activity where no load yields an ad, and checks that
 * each flow still hands control back. Tests start one or more flows, drain the main looper, then
 * count calls on the shared done callback and check that the ad frames were hidden. AdMobManager
 * keeps its counter and holders between tests, so setUp resets them along with shared preferences.
 */
package ads.admob

import app.dispatch.AppUtils
import admob.AppOpenLoader
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.ads.AdCallbacks
import app.ads.DelayedInterstitialLoader
import base.BaseActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The ad flows against the ad stand-in, which answers every load with "no fill". */
@RunWith(RobolectricTestRunner::class)
class AdFlowTest {
    @After
    fun stopAppContainer() {
        // Clears both the global Koin context and AppUtils' record of it, so the next test starts
        // without a running container.
        GlobalContext.stopKoin()
        AppUtils.startedKoin = null
    }

    private lateinit var activity: BaseActivity
    /**
     * Counts onFinished calls from every flow; a count above the number of flows would mean a
     * screen was told to move on twice.
     */
    private var finished = 0
    private val done = object : AdMobManager.AdFinishedCallback {
        override fun onFinished() {
            finished++
        }
    }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // Cleared so the purchase flag written by the paid-user test cannot turn ads off in
        // another test.
        activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().clear().commit()
        AdCallbacks.adsEnabled = true
        AdCallbacks.initAds(activity, true)
        AdMobManager.interCounterOne = 0
        RemoteConfig.interCounterOneInterval = "1"
        // The holder is state kept by AdMobManager, so a cached ad or a loading flag left by an
        // earlier test would change the flow.
        AdMobManager.interHolderCounterOne.interstitialAd = null
        AdMobManager.interHolderCounterOne.isLoading = false
    }

    /**
     * Runs the main-looper tasks that are due now; tasks posted with a delay stay queued until the
     * clock is advanced, as idleFor does.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun splashGoesOnWhenNeitherItsAppOpenNorItsInterstitialIsServed() {
        var appOpenDone = 0
        val loader = AppOpenLoader(activity, object : AppOpenLoader.AdDoneListener {
            override fun onAdDone() {
                appOpenDone++
            }
        })
        loader.isSplash = true
        loader.loadAndShow()
        // Both splash requests are made before idling, so their empty answers arrive in one drain
        // and each flow must report exactly once.
        InterstitialAd.load(activity, AdMobManager.interHolderHome.adId, AdRequest.Builder().build(),
            DelayedInterstitialLoader(AdFlowListener(done), activity))
        idle()
        assertEquals(1, appOpenDone)
        assertEquals(1, finished)
    }

    @Test
    fun counterInterstitialAskedForWhileLoadingHandsOnOnceWhenNoneComes() {
        AdMobManager.loadInterstitialAd(activity, AdMobManager.interHolderCounterOne)
        // Show is called while the load is still in flight, so nothing may finish until the looper
        // delivers the failed load.
        AdMobManager.showInterstitialAd(activity, AdMobManager.interHolderCounterOne, done, "inter_counter", true)
        assertEquals(0, finished)
        idle()
        assertEquals(1, finished)
        // The loading dialog opened for the wait must be gone once the failure handed the flow on.
        assertNull(AdCallbacks.loadingDialog)
        // The 10 s timeout was dropped with the failure, so the flow is not told twice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(1, finished)
    }

    @Test
    fun counterCapShowsOnlyEveryNthCallAndEveryCallGoesOn() {
        RemoteConfig.interCounterOneInterval = "3"
        val analytics = FirebaseAnalytics.getInstance(activity)
        val before = analytics.loggedEvents.count { it.name == "cap_load_154" }
        // With interval "3", six calls give 6 / 3 = 2 calls that load, which the event count below
        // checks, while all six still call done.
        repeat(6) { AdMobManager.showInterstitialAd(activity, AdMobManager.interHolderCounterOne, done, "cap", false) }
        idle()
        assertEquals(6, finished)
        // Counted as a difference so events logged before this test do not count.
        assertEquals(2, analytics.loggedEvents.count { it.name == "cap_load_154" } - before)
    }

    @Test
    fun nativeAndBannerFramesHideWhenNoAdComes() {
        val loads = MobileAds.loadsRequested()
        val nativeFrame = FrameLayout(activity)
        val bannerFrame = FrameLayout(activity)
        val divider = View(activity)
        val languageFrame = FrameLayout(activity)
        AdMobManager.showNativeAd(activity, nativeFrame, AdMobManager.nativeHolderHome)
        AdMobManager.loadBannerAd(activity, AdMobManager.bannerHolderPlay, bannerFrame, divider)
        // The splash pre-loads the language screen's native ad, which that screen then waits for.
        AdMobManager.loadNativeAd(activity, AdMobManager.nativeHolderExit)
        AdMobManager.showNativeAdIfAllowed(activity, languageFrame, AdMobManager.nativeHolderExit)
        // Three requests: the home native, the play banner and the exit native preload;
        // showNativeAdIfAllowed on the preloaded holder adds none.
        assertEquals(loads + 3, MobileAds.loadsRequested())
        idle()
        assertEquals(View.GONE, languageFrame.visibility)
        assertEquals(View.GONE, nativeFrame.visibility)
        assertEquals(0, nativeFrame.childCount)
        assertEquals(View.GONE, bannerFrame.visibility)
        // The divider passed with the banner frame hides along with it.
        assertEquals(View.GONE, divider.visibility)
    }

    @Test
    fun paidUserRequestsNoAdAndEveryScreenGoesOn() {
        activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit()
            .putBoolean("KEY_BUY_IAP", true).commit()
        val loads = MobileAds.loadsRequested()
        val nativeFrame = FrameLayout(activity)
        val languageFrame = FrameLayout(activity)
        val bannerFrame = FrameLayout(activity)
        val divider = View(activity)
        var appOpenDone = 0
        AdMobManager.loadInterstitialAd(activity, AdMobManager.interHolderCounterOne)
        AdMobManager.loadNativeAd(activity, AdMobManager.nativeHolderList)
        AdMobManager.showNativeAd(activity, nativeFrame, AdMobManager.nativeHolderHome)
        AdMobManager.showNativeAdIfAllowed(activity, languageFrame, AdMobManager.nativeHolderExit)
        AdMobManager.loadBannerAd(activity, AdMobManager.bannerHolderMain, bannerFrame, divider)
        AdMobManager.showInterstitialAd(activity, AdMobManager.interHolderPlay, done, "paid", false)
        AppOpenLoader(activity, object : AppOpenLoader.AdDoneListener {
            override fun onAdDone() {
                appOpenDone++
            }
        }).loadAndShow()
        idle()
        // Equal counts show that none of the seven calls above reached the ad loader.
        assertEquals(loads, MobileAds.loadsRequested())
        // Only showInterstitialAd uses done, so 1 means the blocked interstitial still moved its
        // screen on.
        assertEquals(1, finished)
        assertEquals(1, appOpenDone)
        for (view in listOf(nativeFrame, languageFrame, bannerFrame, divider)) assertEquals(View.GONE, view.visibility)
    }
}
