/*
 * Holds one in-memory paid flag, mirrored in KEY_BUY_IAP of the package-named preferences file.
 * initialize refreshes it from Play Billing through queryHeld, and unlock sets it after a purchase
 * and switches ads off. adsSetting is derived from the flag, so every reader and writer shares the
 * same field.
 */
package billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.ads.AppOpenAdManager
import app.ads.AdCallbacks
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams

/**
 * The app's paid state. KEY_BUY_IAP keeps it across starts; initialize() asks Play Billing again
 * at each start and writes the answer both ways.
 */
object PurchaseUtils {
    /** Read as isPurchased by some screens and as purchased by others: one flag. */
    @JvmField
    var isPurchased = false

    /**
     * Alias property: reads and writes go straight to isPurchased, so both names always agree.
     */
    var purchased: Boolean
        get() = isPurchased
        set(value) { isPurchased = value }

    /** Ads run only for users who have not paid. */
    val adsSetting: Boolean
        get() = !isPurchased

    /**
     * Called exactly once per initialize, with the flag's value at that moment.
     */
    interface PurchaseCheckListener {
        fun onPurchaseChecked(purchased: Boolean)
    }

    /**
     * Starts from the cached KEY_BUY_IAP, then asks Play Billing for the user's subscriptions and
     * one-time purchases. A PURCHASED one makes the app paid; none makes it unpaid. When billing
     * cannot be reached, the cached flag stands. The listener hears once, in every case.
     */
    fun initialize(context: Context, listener: PurchaseCheckListener) {
        val app = context.applicationContext
        val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
        // The cached value is in place before any billing call, so when billing fails or
        // disconnects, finish reports it unchanged.
        isPurchased = prefs.getBoolean("KEY_BUY_IAP", false)
        // answered makes finish run once: if setup completes and the service later disconnects,
        // both paths call finish, but the listener hears only the first call.
        var answered = false
        fun finish() {
            if (answered) return
            answered = true
            listener.onPurchaseChecked(isPurchased)
        }
        // The purchase listener is empty because this client only queries held purchases; new
        // purchases reach the screens' own clients, such as SaleOfferDialog's.
        val client = BillingClient.newBuilder(app).setListener { _, _ -> }.enablePendingPurchases().build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    finish()
                    return
                }
                // The flag and cache are overwritten only when both queries succeed; if either is
                // null, the cached flag stands. Example: subs [] and inApp with one PURCHASED
                // gives true, while only PENDING purchases give false and clear the cache.
                queryHeld(client) { subs, inApp ->
                    if (subs != null && inApp != null) {
                        isPurchased = (subs + inApp).any {
                            it.purchaseState == Purchase.PurchaseState.PURCHASED
                        }
                        // apply writes asynchronously, but the in-memory flag is already set, so
                        // readers in this process see the new value at once.
                        prefs.edit().putBoolean("KEY_BUY_IAP", isPurchased).apply()
                    }
                    finish()
                }
            }

            override fun onBillingServiceDisconnected() {
                finish()
            }
        })
    }

    /**
     * The one "purchase succeeded" path of the purchase screens, sale dialogs and restore, for
     * purchases that include a PURCHASED one: acknowledges what is not yet acknowledged (the
     * answer is not waited for), makes the app paid (in memory and KEY_BUY_IAP), turns ads and
     * app-open ads off and goes back to the main screen.
     */
    @JvmStatic
    fun unlock(activity: Activity, client: BillingClient, purchases: List<Purchase>) {
        for (purchase in purchases) {
            // Only completed, unacknowledged purchases are acknowledged; the empty callback means
            // the result of an acknowledgement is not looked at.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                client.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                ) { }
            }
        }
        // The flag and cache are set even when some purchases in the list are pending, because
        // callers pass lists already checked for a PURCHASED entry.
        isPurchased = true
        activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit()
            .putBoolean("KEY_BUY_IAP", true).apply()
        // Ads are switched off before openMain, so the main screen starts with ads already
        // disabled.
        AdCallbacks.setAdsEnabled(activity, false)
        AppOpenAdManager.getInstance().appOpenEnabled = false
        openMain(activity)
    }

    /** The main screen as the only activity; started by its name, as it starts after these screens. */
    @JvmStatic
    fun openMain(activity: Activity) {
        // NEW_TASK with CLEAR_TASK empties the task first, so back cannot return to the purchase
        // screen or dialog.
        activity.startActivity(
            Intent().setClassName(activity, "com.fendalio.stick.tv.remote.control.activities.main.MainActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    /** A price for display: Play Billing already formats it with its currency, so it stays as given. */
    @JvmStatic
    fun formatPrice(price: String): String = price

    /** Hands on the held subscriptions, then one-time purchases, each null when its query failed. */
    fun queryHeld(client: BillingClient, then: (List<Purchase>?, List<Purchase>?) -> Unit) =
        query(client, BillingClient.ProductType.SUBS) { subs ->
            query(client, BillingClient.ProductType.INAPP) { inApp -> then(subs, inApp) }
        }

    /** Hands on the purchases of one product type, or null when the query failed. */
    private fun query(client: BillingClient, type: String, then: (List<Purchase>?) -> Unit) {
        // A failed query collapses to null, so callers can tell it apart from a successful query
        // with no purchases, which gives an empty list.
        client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(type).build()
        ) { result, purchases ->
            then(if (result.responseCode == BillingClient.BillingResponseCode.OK) purchases else null)
        }
    }
}
