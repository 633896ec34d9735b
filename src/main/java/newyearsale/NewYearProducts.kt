/*
 * ProductsListener gives AllPriceBillingSetupListener this screen's activity, billing object and
 * product ids, and answers its two hooks. ProductsRunnable passes the products, the activity's
 * list that keeps the plans, and the three price labels to SaleLineProductsRunnable.
 */
package newyearsale

import allprice.AllPriceBillingSetupListener
import allprice.SaleLineProductsRunnable
import allprice.newYearIds
import com.android.billingclient.api.ProductDetails
import com.fendalio.stick.tv.remote.control.iap.new_year.IAP_New_Year_Activity

/** Billing setup of the New Year sale screen: the sale yearly plan, the full-price yearly plan and the monthly plan. */
class ProductsListener(private val activity: IAP_New_Year_Activity) :
    AllPriceBillingSetupListener(activity, activity.billing, newYearIds) {
    override fun showProducts(products: List<ProductDetails>) = activity.showProducts(products)
    /**
     * The labels go in the order price, full price, sale line, which is the same order
     * ProductsRunnable passes.
     */
    override fun priceViews() = activity.binding.run { listOf(priceLabel, fullPriceLabel, saleLabel) }
}

/** Shows the New Year sale price, the full price and the sale line, and keeps the plans to buy. */
class ProductsRunnable(products: List<ProductDetails>, activity: IAP_New_Year_Activity) :
    SaleLineProductsRunnable(products, activity.products, activity.binding.run { listOf(priceLabel, fullPriceLabel, saleLabel) })
