/*
 * On a successful connection, queries the monthly subscription and then, inside that callback, the
 * lifetime product. The combined list goes to IAPActivity.updateProducts.
 */
package billing

import android.util.Log
import app.iap.queryProducts
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.iap.IAPActivity

/**
 * Billing setup of the purchase screen: once connected, asks for the monthly subscription and
 * the lifetime product and hands them to the screen, monthly first; null when either can't be had.
 */
class ConnectionListener(private val activity: IAPActivity) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // A failed setup skips both queries, yet the screen still hears once, with null, on its UI
        // thread.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            activity.runOnUiThread { activity.updateProducts(null) }
            return
        }
        val client = activity.billingClient
        // The lifetime query starts only after the monthly one answers. With monthly [M] and
        // lifetime [L] the screen gets [M, L]; an empty or null side turns the whole answer into
        // null.
        client.queryProducts(activity, BillingClient.ProductType.SUBS, listOf(R.string.iap_monthly)) { subs ->
            client.queryProducts(activity, BillingClient.ProductType.INAPP, listOf(R.string.iap_lifetime)) { inApp ->
                activity.updateProducts(if (subs.isNullOrEmpty() || inApp.isNullOrEmpty()) null else (subs + inApp).toMutableList())
            }
        }
    }

    /**
     * Only logs the disconnect, so the products last handed to the screen stay as they are.
     */
    override fun onBillingServiceDisconnected() {
        Log.d("IAP", "ServiceDisconnected")
    }
}
