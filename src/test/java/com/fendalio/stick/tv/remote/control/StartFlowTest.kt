/*
 * Tests the launcher flow from the splash through the language, intro and purchase screens to the
 * main screen. reset clears the in-memory purchase flag and BillingClient.Testing, and turns
 * AdMobManager.adsEnabled back on before each test. @After stops Koin and clears startedKoin.
 * coldStart starts SplashActivity with a MAIN/LAUNCHER intent, idles the main looper, requires the
 * splash to have finished, and returns the intent it started. The package-named preferences carry
 * the trial, purchase and language state the screens read and write.
 */
package com.fendalio.stick.tv.remote.control

import app.dispatch.AppUtils
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import ads.admob.AdMobManager
import ads.admob.RemoteConfig
import billing.PurchaseUtils
import com.android.billingclient.api.BillingClient
import com.fendalio.stick.tv.remote.control.activities.main.MainActivity
import com.fendalio.stick.tv.remote.control.activities.splash_lang_intro.IntroActivity
import com.fendalio.stick.tv.remote.control.activities.splash_lang_intro.LanguageActivity
import com.fendalio.stick.tv.remote.control.activities.splash_lang_intro.SplashActivity
import com.fendalio.stick.tv.remote.control.iap.IAPActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The launcher flow, from the splash as the launcher starts it, with the ad and billing stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    @After
    fun stopContainer() {
        GlobalContext.stopKoin()
        AppUtils.startedKoin = null
    }

    @Before
    fun reset() {
        PurchaseUtils.isPurchased = false
        BillingClient.Testing.reset()
        // The screens' click lock, which a connect elsewhere may have left taken.
        AdMobManager.adsEnabled = true
    }

    /** Starts the splash as the launcher does, lets it settle and returns the screen it opened. */
    private fun coldStart(): Intent {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun coldStartOpensTheLanguageScreenOfTheDefaultFlagsAndEndsAnOldTrial() {
        prefs.edit().putBoolean("KEY_TRY_ONE_DAY", true)
            .putLong("TIME_START_TRY_ONE_DAY", System.currentTimeMillis() - 25 * 3600_000L).commit()
        val next = coldStart()
        assertFalse(prefs.getBoolean("KEY_TRY_ONE_DAY", true))
        assertEquals(LanguageActivity::class.java.name, next.component!!.className)
        // The language screen is told through the "splash" extra that it was opened from the
        // splash.
        assertTrue(next.getBooleanExtra("splash", false))
    }

    @Test
    fun unpaidUserGoesThroughOnboardingWhileAPurchaseSkipsIt() {
        // A stale cached purchase is locked again when billing reports none.
        prefs.edit().putBoolean("KEY_BUY_IAP", true).commit()
        assertEquals(LanguageActivity::class.java.name, coldStart().component!!.className)
        assertFalse(prefs.getBoolean("KEY_BUY_IAP", true))

        // With a yearly subscription reported and the in-memory flag cleared again, the second
        // start decides from billing, goes to MainActivity and caches KEY_BUY_IAP as true.
        BillingClient.Testing.setPurchases(BillingClient.ProductType.SUBS, "remote_yearly")
        PurchaseUtils.isPurchased = false
        assertEquals(MainActivity::class.java.name, coldStart().component!!.className)
        assertTrue(prefs.getBoolean("KEY_BUY_IAP", false))
    }

    @Test
    fun offlineTheCachedPurchaseStands() {
        prefs.edit().putBoolean("KEY_BUY_IAP", true).commit()
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager)
            .setActiveNetworkInfo(null)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // With no active network the splash waits 4 s, so 5 s of looper time lets it go on; the
        // cached purchase is kept and MainActivity opens.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun theChosenLanguageIsSavedAndAppliedToTheNextScreen() {
        val language = Robolectric.buildActivity(
            LanguageActivity::class.java, Intent(app, LanguageActivity::class.java).putExtra("splash", true)
        ).setup().get()
        val list = language.findViewById<RecyclerView>(R.id.rcvLanguage)
        // Zero specs are UNSPECIFIED; the 4000-pixel-tall layout gives position 2 a view holder to
        // click.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // Position 2 is expected to be Spanish: "es", flag_es and KEY_POSITION 2.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // With the language interstitial on, the screen goes on once the ad closes (no fill here).
        RemoteConfig.settingThree = "1"
        try {
            language.findViewById<android.view.View>(R.id.tvSave).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            // Restored in finally so later tests do not inherit the interstitial setting.
            RemoteConfig.settingThree = "0"
        }

        assertEquals("es", prefs.getString("KEY_LANG", null))
        assertEquals(2, prefs.getInt("KEY_POSITION", -1))
        assertEquals(R.drawable.flag_es, prefs.getInt("KEY_FLAG", 0))
        val next = shadowOf(language).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, next.component!!.className)
        val intro = Robolectric.buildActivity(IntroActivity::class.java, next).setup().get()
        // The intro's configuration must carry the saved language as its first locale.
        assertEquals("es", intro.resources.configuration.locales[0].language)
    }

    /** Next through the intro's three pages; gives the screen that the last page opens. */
    private fun throughTheIntro(): Intent {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        val next = intro.findViewById<android.view.View>(R.id.btnNext)
        val pager = intro.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
        // Pages 0, 1 and 2 each take one Next; the third click finishes the intro.
        for (page in 0..2) {
            assertEquals(page, pager.currentItem)
            assertTrue(intro.supportFragmentManager.fragments.isNotEmpty())
            Thread.sleep(150) // Next is throttled to one click per 100 ms
            next.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(intro.isFinishing)
        return shadowOf(intro).nextStartedActivity
    }

    @Test
    fun theIntroLastPageLeadsToThePurchaseScreenOrWithItOffToMain() {
        val iap = throughTheIntro()
        assertEquals(IAPActivity::class.java.name, iap.component!!.className)
        assertTrue(iap.getBooleanExtra("fromIntro", false))

        // With settingNineteen at "0" the last intro page skips the purchase screen and opens
        // MainActivity, still marked fromIntro; the finally block sets it back to "1".
        RemoteConfig.settingNineteen = "0"
        try {
            val main = throughTheIntro()
            assertEquals(MainActivity::class.java.name, main.component!!.className)
            assertTrue(main.getBooleanExtra("fromIntro", false))
        } finally {
            RemoteConfig.settingNineteen = "1"
        }
    }

    @Test
    fun savingNoLanguageShowsTheMessageAndStays() {
        val language = Robolectric.buildActivity(
            LanguageActivity::class.java, Intent(app, LanguageActivity::class.java).putExtra("splash", true)
        ).setup().get()
        language.findViewById<android.view.View>(R.id.tvSave).performClick()

        // Saving with no language chosen only shows the toast: nothing starts, the screen stays
        // open and KEY_LANG stays unset.
        assertEquals("Please choose your language!", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(language).nextStartedActivity)
        assertFalse(language.isFinishing)
        assertNull(prefs.getString("KEY_LANG", null))
    }

    @Test
    fun theSplashTimeoutRereadsThePurchaseAndDoesNothingOnceTheSplashCloses() {
        // Offline the splash waits 4 s before its ad flow; the 20 s fallback runs as if that stalled.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager)
            .setActiveNetworkInfo(null)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val waiting = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // The purchase is cached after the splash is set up, and the timeout must read it then and
        // open MainActivity.
        prefs.edit().putBoolean("KEY_BUY_IAP", true).commit()
        waiting.timeoutRunnable.run()
        assertEquals(MainActivity::class.java.name, shadowOf(waiting).nextStartedActivity.component!!.className)

        val closing = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Once the splash is finishing, the timeout must start nothing.
        closing.finish()
        closing.timeoutRunnable.run()
        assertNull(shadowOf(closing).nextStartedActivity)
    }
}
