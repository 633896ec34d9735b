package v9

import android.util.Log
import app.iap.price
import app.iap.queryProducts
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.iap.new_year.IAP_New_Year_Activity

/**
 * Billing setup of the New Year sale screen: asks for the sale yearly plan, the full-price yearly
 * plan and the monthly plan; their prices read "Error" when they can't be had.
 */
class ProductsListener(private val activity: IAP_New_Year_Activity) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            activity.runOnUiThread { showError() }
            return
        }
        val ids = listOf(R.string.new_year_yearly, R.string.get_price_new_year, R.string.new_year_monthly)
        activity.billing.queryProducts(activity, BillingClient.ProductType.SUBS, ids) { products ->
            if (products.isNullOrEmpty()) showError() else activity.showProducts(products)
        }
    }

    override fun onBillingServiceDisconnected() {
        Log.d("IAP", "ServiceDisconnected")
    }

    private fun showError() = activity.binding.run {
        priceLabel.text = "Error"
        fullPriceLabel.text = "Error"
        saleLabel.text = activity.getString(R.string.text_iap_sale_3_1) + " Error " + activity.getString(R.string.text_iap_sale_3_2)
    }
}

/** Shows the New Year sale price, the full price and the sale line, and keeps the plans to buy. */
class ProductsRunnable(
    private val products: List<ProductDetails>,
    private val activity: IAP_New_Year_Activity
) : Runnable {
    override fun run() = activity.binding.run {
        activity.products.clear()
        activity.products.addAll(products)
        val price = products[0].price()
        priceLabel.text = price
        fullPriceLabel.text = products.getOrNull(1)?.price().orEmpty()
        saleLabel.text = activity.getString(R.string.text_iap_sale_3_1) + " " + price + " " + activity.getString(R.string.text_iap_sale_3_2)
    }
}
