package t9

import android.util.Log
import app.iap.price
import app.iap.queryProducts
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.iap.christmas.IAP_Christmas_Activity

/**
 * Billing setup of the Christmas sale screen: asks for the sale yearly plan, the full-price yearly
 * plan and the monthly plan; their prices read "Error" when they can't be had.
 */
class ProductsCallback(private val activity: IAP_Christmas_Activity) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            activity.runOnUiThread { showError() }
            return
        }
        val ids = listOf(R.string.christmas_yearly, R.string.get_price_christmas, R.string.christmas_monthly)
        activity.billing.queryProducts(activity, BillingClient.ProductType.SUBS, ids) { products ->
            if (products.isNullOrEmpty()) showError() else activity.showProducts(products)
        }
    }

    override fun onBillingServiceDisconnected() {
        Log.d("IAP", "ServiceDisconnected")
    }

    private fun showError() = activity.binding.run {
        firstPriceText.text = "Error"
        secondPriceText.text = "Error"
        saleText.text = activity.getString(R.string.text_iap_sale_3_1) + " Error " + activity.getString(R.string.text_iap_sale_3_2)
    }
}

/** Shows the Christmas sale price, the full price and the sale line, and keeps the plans to buy. */
class ProductsRunnable(
    private val products: List<ProductDetails>,
    private val activity: IAP_Christmas_Activity
) : Runnable {
    override fun run() = activity.binding.run {
        activity.products.clear()
        activity.products.addAll(products)
        val price = products[0].price()
        firstPriceText.text = price
        secondPriceText.text = products.getOrNull(1)?.price().orEmpty()
        saleText.text = activity.getString(R.string.text_iap_sale_3_1) + " " + price + " " + activity.getString(R.string.text_iap_sale_3_2)
    }
}
