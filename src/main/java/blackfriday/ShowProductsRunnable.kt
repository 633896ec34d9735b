/*
 * run replaces the activity's purchases with the given plans and writes their prices into its
 * binding. The first product is the sale plan and the second is the full-price one.
 */
package blackfriday

import app.iap.price
import com.android.billingclient.api.ProductDetails
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.iap.black_friday.IAP_BlackFriday_Activity

/** Shows the Black Friday prices (the sale and the full yearly price) and keeps the plans to buy. */
class ShowProductsRunnable(
    private val products: List<ProductDetails>,
    private val activity: IAP_BlackFriday_Activity
) : Runnable {
    override fun run() {
        activity.purchases.clear()
        activity.purchases.addAll(products)
        // products[0] throws on an empty list, so callers must pass at least one product; a
        // missing second product leaves the old price blank.
        val price = products[0].price()
        activity.binding.priceYear.text = price
        activity.binding.priceOld.text = products.getOrNull(1)?.price().orEmpty()
        activity.binding.tvSub3.text =
            activity.getString(R.string.text_iap_sale_3_1) + " " + price + " " + activity.getString(R.string.text_iap_sale_3_2)
    }
}
