/*
 * Checks IAP_Christmas_Activity and IAP_BlackFriday_Activity_All_Price against
 * BillingClient.Testing. A test queues a paid result with payNextFlow before tapping a buy view;
 * without it, the flow ends unpaid. Each outcome is read from three places:
 * PurchaseUtils.isPurchased, KEY_BUY_IAP in the package-named preferences and
 * AdCallbacks.adsEnabled. These values and the billing test state are global, so unpaid() and
 * reset() return them to the unpaid, ads-on start around every test.
 */
package com.fendalio.stick.tv.remote.control.iap

import app.dispatch.AppUtils
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.ads.AdCallbacks
import billing.PurchaseUtils
import com.android.billingclient.api.BillingClient
import com.fendalio.stick.tv.remote.control.iap.bo_di.IAP_BlackFriday_Activity_All_Price
import com.fendalio.stick.tv.remote.control.iap.christmas.IAP_Christmas_Activity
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
import org.robolectric.shadows.ShadowToast

/** The sale screens against the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class SaleScreenTest {
    @After
    fun stopAppContainer() {
        GlobalContext.stopKoin()
        AppUtils.startedKoin = null
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Reads the paid flag the app stores, which is false when it was never written.
     */
    private fun paidFlag() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).getBoolean("KEY_BUY_IAP", false)
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun unpaid() {
        BillingClient.Testing.reset()
        PurchaseUtils.isPurchased = false
        AdCallbacks.adsEnabled = true
    }

    @After
    fun reset() {
        BillingClient.Testing.reset()
        PurchaseUtils.isPurchased = false
        AdCallbacks.adsEnabled = true
    }

    private fun christmas(): IAP_Christmas_Activity {
        val activity = Robolectric.buildActivity(IAP_Christmas_Activity::class.java).setup().get()
        // Lets the price query answer before the test reads or taps anything.
        idle()
        return activity
    }

    @Test
    fun showsTheStandInPrices() {
        val activity = christmas()
        // the stand-in prices a product at its id's length in dollars, less a cent
        assertEquals("$15.99", activity.binding.firstPriceText.text.toString()) // christmas_yearly
        assertEquals("$18.99", activity.binding.secondPriceText.text.toString()) // get_price_christmas
        // The sale line quotes the yearly price.
        assertTrue(activity.binding.saleText.text.contains("$15.99"))
    }

    @Test
    fun buyingUnpaidLeavesTheAppUnpaidWithAds() {
        val activity = christmas()
        activity.binding.buyButton.performClick()
        idle()
        assertFalse(PurchaseUtils.isPurchased)
        assertFalse(paidFlag())
        assertTrue(AdCallbacks.adsEnabled)
        // With no payment queued, the flow ends without a purchase. Nothing is unlocked, ads stay
        // on and no screen opens.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun buyingBeforeThePricesArriveSaysError() {
        // Only create() runs and the looper is never idled, so the tap comes before any price has
        // arrived.
        val activity = Robolectric.buildActivity(IAP_Christmas_Activity::class.java).create().get()
        activity.binding.buyButton.performClick()
        assertEquals("Error", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPaidFlowUnlocksAndGoesBackToMain() {
        val activity = christmas()
        BillingClient.Testing.payNextFlow()
        // thirdImage also starts a purchase, and the queued payment makes it succeed.
        activity.binding.thirdImage.performClick()
        idle()
        assertTrue(PurchaseUtils.isPurchased)
        assertTrue(paidFlag())
        // Paying turns ads off as well as setting both paid flags.
        assertFalse(AdCallbacks.adsEnabled)
        val main = shadowOf(activity).nextStartedActivity
        assertEquals("com.fendalio.stick.tv.remote.control.activities.main.MainActivity", main.component?.className)
        // The flags are compared whole, not masked, so Main must carry exactly these two. They
        // start it in a new task with the old task cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, main.flags)
        // the purchase was acknowledged through the same client
        var acknowledged = false
        // single() fails unless exactly one subscription is held.
        activity.billing.queryPurchasesAsync(
            com.android.billingclient.api.QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { _, list -> acknowledged = list.single().isAcknowledged }
        idle()
        assertTrue(acknowledged)
    }

    @Test
    fun allPricePlansBuyTheirProductAndOtherViewsDoNot() {
        val activity = Robolectric.buildActivity(IAP_BlackFriday_Activity_All_Price::class.java).setup().get()
        idle()
        // blackfriday_yearly_0711 has 23 characters, so it shows $22.99.
        assertEquals("$22.99", activity.binding.planOneText.text.toString()) // blackfriday_yearly_0711
        // The payment is queued before the taps on non-plan views. If either of them launched a
        // flow, it would use the payment and unlock the app.
        BillingClient.Testing.payNextFlow()
        activity.binding.nameText.performClick() // the title buys nothing
        activity.binding.saleLineText.performClick() // nor the sale line
        idle()
        assertFalse(PurchaseUtils.isPurchased)
        // The payment is still queued and is used here, so the paid flag shows that only plan two
        // started a purchase.
        activity.binding.planTwoText.performClick() // plan two
        idle()
        assertTrue(paidFlag())
    }
}
