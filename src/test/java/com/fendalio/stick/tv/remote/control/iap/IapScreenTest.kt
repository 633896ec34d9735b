/*
 * Covers IAPActivity, the sale dialogs that MainActivity shows when that screen closes unpaid, the
 * one-day trial in RemoteFragment and the outcomes of LuckySpinActivity. Payments go through
 * BillingClient.Testing: tests queue results with payNextFlow and setPurchases, then read them
 * back with flowsLaunched and queryPurchasesAsync. Several values are global and shared between
 * tests: PurchaseUtils.isPurchased, AdCallbacks.adsEnabled, two RemoteConfig values and
 * AppHelper.notificationShowing. unpaid() sets them to a known start and reset() restores them.
 * The helpers build the screen under test and idle the main looper so that posted callbacks run
 * before any assertion. A dialog counts as shown only if ShadowDialog's latest dialog differs
 * before and after an action.
 */
package com.fendalio.stick.tv.remote.control.iap

import ads.admob.RemoteConfig
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.animation.Transformation
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdCallbacks
import app.dispatch.AppUtils
import app.dispatch.SwitchRunnable
import app.remote.RemoteFragment
import app.remote2.AppHelper
import billing.PurchaseUtils
import com.android.billingclient.api.BillingClient
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.activities.main.MainActivity
import com.fendalio.stick.tv.remote.control.iap.lucky_spin.LuckySpinActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

/** The main purchase screen, the sale dialog on closing it and the one-day trial. */
@RunWith(RobolectricTestRunner::class)
class IapScreenTest {
    /**
     * Read on each use rather than stored, because Robolectric gives each test its own
     * application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private fun prefs() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
    /**
     * Runs everything posted to the main looper, including billing callbacks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * These hold defaults only until unpaid() saves the real values.
     */
    private var savedSetting = "0"
    private var savedSpin = "0"

    @Before
    fun unpaid() {
        // Cleared so that flow counts, queued payments and held purchases from another test do not
        // carry over.
        BillingClient.Testing.reset()
        PurchaseUtils.isPurchased = false
        AdCallbacks.adsEnabled = true
        // These tests change both RemoteConfig values, so the current ones are saved here and put
        // back in reset().
        savedSetting = RemoteConfig.settingTwentyFour
        savedSpin = RemoteConfig.spinOfferType
    }

    @After
    fun reset() {
        BillingClient.Testing.reset()
        PurchaseUtils.isPurchased = false
        AdCallbacks.adsEnabled = true
        RemoteConfig.settingTwentyFour = savedSetting
        RemoteConfig.spinOfferType = savedSpin
        // Put back to false, because the trial test sets it to true.
        AppHelper.notificationShowing = false
        GlobalContext.stopKoin()
        AppUtils.startedKoin = null
    }

    private fun iap(): IAPActivity {
        val activity = Robolectric.buildActivity(IAPActivity::class.java).setup().get()
        // Lets the price queries answer before the tiles are read.
        idle()
        return activity
    }

    @Test
    fun showsTheStandInPricesOnItsTiles() {
        val activity = iap()
        // the stand-in prices a product at its id's length in dollars, less a cent
        assertEquals("$13.99", activity.binding.tvPriceMonthly.text.toString()) // remote_monthly
        assertEquals("$14.99", activity.binding.priceText.text.toString()) // remote_lifetime
        // The note repeats the lifetime price.
        assertTrue(activity.binding.noteText.text.contains("$14.99"))
        // Start buys the lifetime product, whose tile is the one marked on load
        assertEquals(app.getColor(R.color.white), activity.binding.llItemLifetime.backgroundTintList?.defaultColor)
        assertEquals(app.getColor(R.color.white_50), activity.binding.llItemMonth.backgroundTintList?.defaultColor)
    }

    @Test
    fun restoreWithNothingHeldOffersTheLifetimeProduct() {
        val activity = iap()
        activity.binding.tvRestore.performClick()
        idle()
        // One tap offers it once; unpaid, the offer ends cancelled and the app stays locked.
        assertEquals(1, BillingClient.Testing.flowsLaunched())
        assertFalse(PurchaseUtils.isPurchased)
        assertFalse(prefs().getBoolean("KEY_BUY_IAP", false))
        assertNull(shadowOf(activity).nextStartedActivity)

        // With a payment now queued, the same tap completes the flow as paid. That saves the flag
        // and leaves the lifetime product held.
        BillingClient.Testing.payNextFlow()
        activity.binding.tvRestore.performClick()
        idle()
        assertTrue(prefs().getBoolean("KEY_BUY_IAP", false))
        var held = listOf<String>()
        // Asks the activity's own billing client what it holds, to show that the payment landed
        // there.
        activity.billingClient.queryPurchasesAsync(
            com.android.billingclient.api.QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        ) { _, list -> held = list.flatMap { it.products } }
        idle()
        // Exactly the lifetime product is held, and nothing else.
        assertEquals(listOf(app.getString(R.string.iap_lifetime)), held)
    }

    @Test
    fun restoreWithAPurchaseUnlocksAndGoesToMain() {
        val activity = iap()
        // No payment is queued here, so the unlock comes from the held purchase alone.
        BillingClient.Testing.setPurchases(BillingClient.ProductType.INAPP, app.getString(R.string.iap_lifetime))
        activity.binding.tvRestore.performClick()
        idle()
        assertTrue(PurchaseUtils.isPurchased)
        assertTrue(prefs().getBoolean("KEY_BUY_IAP", false))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    private fun closedUnpaid(setting: String): android.app.Dialog? {
        // Set before Main is built, so the value is in place when the result arrives.
        RemoteConfig.settingTwentyFour = setting
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Kept for comparison: if the latest dialog is the same object afterwards, no new dialog
        // was shown.
        val before = ShadowDialog.getLatestDialog()
        // what MainActivity receives when the purchase screen (request 8386) closes unpaid
        android.app.Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(main, 8386, android.app.Activity.RESULT_CANCELED, Intent())
        idle()
        val after = ShadowDialog.getLatestDialog()
        return if (after === before) null else after
    }

    @Test
    fun closingUnpaidShowsTheSaleDialogOfTheSettingWhoseBuyPaysForItsFirstPlan() {
        // Setting "1" shows the Black Friday dialog. With a payment queued, its start button buys
        // the plan and saves the paid flag.
        val dialog = closedUnpaid("1") as app.billing.blackfriday.BlackFridayDialog
        BillingClient.Testing.payNextFlow()
        dialog.getBinding().btnStart3day.performClick()
        idle()
        assertEquals(app.getString(R.string.blackfriday_yearly_0711), AppHelper.deviceIp)
        assertTrue(prefs().getBoolean("KEY_BUY_IAP", false))
    }

    @Test
    fun closingUnpaidShowsTheChristmasDialog() {
        assertTrue(closedUnpaid("2") is billing.ChristmasSaleDialog)
    }

    @Test
    fun closingUnpaidShowsTheNewYearDialog() {
        assertTrue(closedUnpaid("3") is connection.NewYearSaleDialog)
    }

    @Test
    fun closingUnpaidWithTheSettingOffShowsNothing() {
        // Setting "0" shows no dialog at all.
        assertNull(closedUnpaid("0"))
    }

    @Test
    fun anExpiredOneDayTrialNoLongerSkipsTheBackCounter() {
        // 25 hours back is 90,000,000 ms, which is past the 86,400,000 ms in a day, so the trial
        // has expired. The back counter starts at 0.
        prefs().edit().putBoolean("KEY_TRY_ONE_DAY", true)
            .putLong("TIME_START_TRY_ONE_DAY", System.currentTimeMillis() - 25L * 60 * 60 * 1000)
            .putInt("KEY_CLICK_BACK", 0).apply()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup runs onCreate, so the fragment's views
        // inflate with the app's theme.
        controller.get().setTheme(R.style.Theme_FireTV)
        val activity = controller.setup().get()
        val fragment = RemoteFragment()
        // commitNow attaches the fragment at once, so its binding is ready for the lines below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        AppHelper.notificationShowing = true
        assertFalse(fragment.isTrialActive())
        // With the trial expired, the back press counts and the counter goes from 0 to 1.
        fragment.binding.backKeyButton.performClick()
        idle()
        assertEquals(1, prefs().getInt("KEY_CLICK_BACK", 0))
        // while the day lasts the counter is skipped
        prefs().edit().putLong("TIME_START_TRY_ONE_DAY", System.currentTimeMillis() - 60_000L).apply()
        // One minute ago is well inside the day, so the trial is active and the next press leaves
        // the counter at 1.
        assertTrue(fragment.isTrialActive())
        fragment.binding.backKeyButton.performClick()
        idle()
        assertEquals(1, prefs().getInt("KEY_CLICK_BACK", 0))
    }

    /**
     * The offer argument sets RemoteConfig.spinOfferType. With no index, the wheel is spun by a
     * tap. With an index, the landing spot is fixed and the end of the spin is run directly.
     * Returns the activity together with the dialog it newly showed, or null if none.
     */
    private fun spinResult(offer: String, index: Int? = null): Pair<LuckySpinActivity, android.app.Dialog?> {
        RemoteConfig.spinOfferType = offer
        // the host's media player knows no sound until it is told one: each plays for a second
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val spin = Robolectric.buildActivity(LuckySpinActivity::class.java).setup().get()
        val before = ShadowDialog.getLatestDialog()
        if (index == null) {
            // The tap starts the spin. Asking for the frame at 10,000 ms, with the start time set
            // to 0, then finishes any spin shorter than ten seconds and fires its end listener.
            spin.findViewById<View>(R.id.btnSpin).performClick()
            // the host draws no frames, so the wheel's animation is run to its end by hand
            spin.findViewById<View>(R.id.spinner).animation.apply { startTime = 0 }.getTransformation(10_000, Transformation())
        } else {
            spin.spinIndex = index
            // Fixes the landing spot, then runs SwitchRunnable with kind 13 on the activity. These
            // tests use it to settle a spin without the animation.
            SwitchRunnable(spin, 13).run()
        }
        idle()
        val after = ShadowDialog.getLatestDialog()
        return spin to (if (after === before) null else after)
    }

    @Test
    fun theSpinEndsInAPrizeOrTheSaleDialog() {
        val (spin, dialog) = spinResult("3")
        // The wheel lands at random, so either outcome passes. Positions 0 and 4 must give the
        // prize, and any other position the New Year sale that offer "3" selects.
        if (spin.spinIndex == 0 || spin.spinIndex == 4) assertTrue(dialog is prize.PrizeDialog)
        else assertTrue(dialog is connection.NewYearSaleDialog)
    }

    @Test
    fun claimingThePrizeStartsTheOneDayTrial() {
        // Position 4 wins a prize even with the offer switched off.
        val dialog = spinResult("0", 4).second as prize.PrizeDialog
        assertFalse(prefs().getBoolean("KEY_TRY_ONE_DAY", false))
        dialog.getBinding().btnClaim.performClick()
        assertTrue(prefs().getBoolean("KEY_TRY_ONE_DAY", false))
        // The trial's start time must be the moment of the claim, within the last minute.
        assertTrue(System.currentTimeMillis() - prefs().getLong("TIME_START_TRY_ONE_DAY", 0) < 60_000)
    }

    @Test
    fun aLosingSpinWithTheOfferOffShowsNothing() {
        // Position 1 loses, and with offer "0" no sale dialog follows, unlike with offer "3".
        assertNull(spinResult("0", 1).second)
    }
}
