/*
 * When billing setup finishes, it asks the activity's billingManager for owned subscription
 * purchases, whatever the setup result code was. The callback discards both the result and the
 * purchase list. Disconnects are only logged.
 */
package app.billing.blackfriday

import android.util.Log

import com.android.billingclient.api.BillingResult
import com.fendalio.stick.tv.remote.control.iap.black_friday.IAP_BlackFriday_Activity

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.QueryPurchasesParams

class IapBillingSetupListener(
    private val activity: IAP_BlackFriday_Activity
) : BillingClientStateListener {

    override fun onBillingSetupFinished(result: BillingResult) {
        activity.billingManager.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().apply {
                setProductType("subs")
            }.build()
        ) { _, _ ->
        }
    }

    override fun onBillingServiceDisconnected() {
        Log.d("Splash", "ServiceDisconnected")
    }
}
