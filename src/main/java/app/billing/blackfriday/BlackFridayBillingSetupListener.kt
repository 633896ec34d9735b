/*
 * After billing setup, loads prices for the Black Friday dialog. On response code 0 (OK), it asks
 * the dialog's client for details of two subscription products whose ids come from string
 * resources, and passes the list to BlackFridayDialog.handleProductDetails. Any other code passes
 * null, which makes the dialog show its can-not-get-price toast.
 */
package app.billing.blackfriday

import android.util.Log

import com.android.billingclient.api.BillingResult

import com.fendalio.stick.tv.remote.control.R

import com.android.billingclient.api.BillingClientStateListener

import com.android.billingclient.api.QueryProductDetailsParams

class BlackFridayBillingSetupListener(
    val dialog: BlackFridayDialog
) : BillingClientStateListener {

    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode == 0) {
            val items = listOf(
                QueryProductDetailsParams.Product.newBuilder().apply {
                    setProductId(dialog.activity.getString(R.string.blackfriday_yearly_0711))
                    setProductType("subs")
                }.build(),

                QueryProductDetailsParams.Product.newBuilder().apply {
                    setProductId(dialog.activity.getString(R.string.get_price_event_0711))
                    setProductType("subs")
                }.build()
            )

            val params = QueryProductDetailsParams.newBuilder().apply {
                setProductList(items)
            }.build()

            // The query's own result code is ignored. A failed query that returns an empty list
            // still ends in the same toast path of handleProductDetails.
            dialog.billingClient.queryProductDetailsAsync(params) { _, detailsList ->
                BlackFridayDialog.handleProductDetails(dialog, ArrayList(detailsList))
            }
        } else {
            BlackFridayDialog.handleProductDetails(dialog, null)
        }
    }

    /**
     * A disconnect is only logged: no reconnect is tried, so the prices stay unloaded.
     */
    override fun onBillingServiceDisconnected() {
        Log.d("Splash", "ServiceDisconnected")
    }
}
