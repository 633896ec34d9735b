package com.fendalio.stick.tv.remote.control.iap

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdCallbacks
import app.dispatch.AppUtils
import app.remote.RemoteFragment
import app.remote2.AppHelper
import ads.admob.RemoteConfig
import billing.PurchaseUtils
import com.android.billingclient.api.BillingClient
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.activities.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main purchase screen, the sale dialog on closing it and the one-day trial. */
@RunWith(RobolectricTestRunner::class)
class IapScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private fun prefs() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private var savedSetting = "0"

    @Before
    fun unpaid() {
        BillingClient.Testing.reset()
        PurchaseUtils.isPurchased = false
        AdCallbacks.adsEnabled = true
        savedSetting = RemoteConfig.settingTwentyFour
    }

    @After
    fun reset() {
        BillingClient.Testing.reset()
        PurchaseUtils.isPurchased = false
        AdCallbacks.adsEnabled = true
        RemoteConfig.settingTwentyFour = savedSetting
        AppHelper.notificationShowing = false
        org.koin.core.context.GlobalContext.stopKoin()
        AppUtils.sharedInterceptor = null
    }

    private fun iap(): IAPActivity {
        val activity = Robolectric.buildActivity(IAPActivity::class.java).setup().get()
        idle()
        return activity
    }

    @Test
    fun showsTheStandInPricesOnItsTiles() {
        val activity = iap()
        // the stand-in prices a product at its id's length in dollars, less a cent
        assertEquals("$13.99", activity.binding.tvPriceMonthly.text.toString()) // remote_monthly
        assertEquals("$14.99", activity.binding.priceText.text.toString()) // remote_lifetime
        assertTrue(activity.binding.noteText.text.contains("$14.99"))
    }

    @Test
    fun restoreWithoutAPurchaseStaysLocked() {
        val activity = iap()
        activity.binding.tvRestore.performClick()
        idle()
        assertFalse(PurchaseUtils.isPurchased)
        assertFalse(prefs().getBoolean("KEY_BUY_IAP", false))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun restoreWithAPurchaseUnlocksAndGoesToMain() {
        val activity = iap()
        BillingClient.Testing.setPurchases(BillingClient.ProductType.INAPP, app.getString(R.string.iap_lifetime))
        activity.binding.tvRestore.performClick()
        idle()
        assertTrue(PurchaseUtils.isPurchased)
        assertTrue(prefs().getBoolean("KEY_BUY_IAP", false))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    private fun closedUnpaid(setting: String): android.app.Dialog? {
        RemoteConfig.settingTwentyFour = setting
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val before = ShadowDialog.getLatestDialog()
        // what MainActivity receives when the purchase screen (request 8386) closes unpaid
        android.app.Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(main, 8386, android.app.Activity.RESULT_CANCELED, Intent())
        idle()
        val after = ShadowDialog.getLatestDialog()
        return if (after === before) null else after
    }

    @Test
    fun closingUnpaidShowsTheSaleDialogOfTheSetting() {
        assertTrue(closedUnpaid("1") is app.billing.blackfriday.BlackFridayDialog)
    }

    @Test
    fun closingUnpaidShowsTheChristmasDialog() {
        assertTrue(closedUnpaid("2") is billing.BillingHelper)
    }

    @Test
    fun closingUnpaidShowsTheNewYearDialog() {
        assertTrue(closedUnpaid("3") is connection.ConnectionManager)
    }

    @Test
    fun closingUnpaidWithTheSettingOffShowsNothing() {
        assertNull(closedUnpaid("0"))
    }

    @Test
    fun anExpiredOneDayTrialNoLongerSkipsTheBackCounter() {
        prefs().edit().putBoolean("KEY_TRY_ONE_DAY", true)
            .putLong("TIME_START_TRY_ONE_DAY", System.currentTimeMillis() - 25L * 60 * 60 * 1000)
            .putInt("KEY_CLICK_BACK", 0).apply()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_FireTV)
        val activity = controller.setup().get()
        val fragment = RemoteFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        AppHelper.notificationShowing = true
        assertFalse(fragment.isTrialActive())
        fragment.binding.firstButton.performClick()
        idle()
        assertEquals(1, prefs().getInt("KEY_CLICK_BACK", 0))
        // while the day lasts the counter is skipped
        prefs().edit().putLong("TIME_START_TRY_ONE_DAY", System.currentTimeMillis() - 60_000L).apply()
        assertTrue(fragment.isTrialActive())
        fragment.binding.firstButton.performClick()
        idle()
        assertEquals(1, prefs().getInt("KEY_CLICK_BACK", 0))
    }
}
