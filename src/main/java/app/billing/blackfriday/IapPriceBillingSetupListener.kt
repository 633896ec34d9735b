/*
 * When billing setup finishes with code 0, it queries the activity's billingManager for two
 * subscription products. Their ids are read from string resources. The returned list goes to
 * activity.showProducts, and any other setup code passes null instead.
 */
package app.billing.blackfriday

import android.util.Log

import com.android.billingclient.api.BillingResult
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.iap.black_friday.IAP_BlackFriday_Activity

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.QueryProductDetailsParams

class IapPriceBillingSetupListener(
    private val activity: IAP_BlackFriday_Activity
) : BillingClientStateListener {

    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode == 0) {
            val items = listOf(
                QueryProductDetailsParams.Product.newBuilder().apply {
                    setProductId(activity.getString(R.string.blackfriday_yearly_0711))
                    setProductType("subs")
                }.build(),
                QueryProductDetailsParams.Product.newBuilder().apply {
                    setProductId(activity.getString(R.string.get_price_event_0711))
                    setProductType("subs")
                }.build()
            )

            val params = QueryProductDetailsParams.newBuilder().apply {
                setProductList(items)
            }.build()

            // The query's result code is ignored, so showProducts gets the raw list. That list may
            // be empty when the query fails, and showProducts has to handle both null and empty.
            activity.billingManager.queryProductDetailsAsync(params) { _, detailsList ->
                activity.showProducts(detailsList)
            }

        } else {
            activity.showProducts(null)
        }
    }

    /**
     * Only logged: there is no reconnect, so prices are not retried after a drop.
     */
    override fun onBillingServiceDisconnected() {
        Log.d("Splash", "ServiceDisconnected")
    }
}
