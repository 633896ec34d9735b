/*
 * ProductsCallback gives the shared AllPriceBillingSetupListener the Christmas ids, the activity's
 * display method and its three price views. ProductsRunnable hands the same three views and the
 * activity's product list to SaleLineProductsRunnable.
 */
package christmassale

import allprice.AllPriceBillingSetupListener
import allprice.SaleLineProductsRunnable
import allprice.christmasIds
import com.android.billingclient.api.ProductDetails
import com.fendalio.stick.tv.remote.control.iap.christmas.IAP_Christmas_Activity

/** Billing setup of the Christmas sale screen: the sale yearly plan, the full-price yearly plan and the monthly plan. */
class ProductsCallback(private val activity: IAP_Christmas_Activity) :
    AllPriceBillingSetupListener(activity, activity.billing, christmasIds) {
    override fun showProducts(products: List<ProductDetails>) = activity.showProducts(products)
    /**
     * Same views in the same order as in ProductsRunnable below; keep the two lists in step.
     */
    override fun priceViews() = activity.binding.run { listOf(firstPriceText, secondPriceText, saleText) }
}

/** Shows the Christmas sale price, the full price and the sale line, and keeps the plans to buy. */
class ProductsRunnable(products: List<ProductDetails>, activity: IAP_Christmas_Activity) :
    SaleLineProductsRunnable(products, activity.products, activity.binding.run { listOf(firstPriceText, secondPriceText, saleText) })
