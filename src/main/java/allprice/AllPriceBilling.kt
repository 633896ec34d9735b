/*
 * Shared billing flow for the sale screens. Each setup listener queries its string-resource ids as
 * subscriptions on the activity's BillingClient. It hands the products to the activity's
 * showProducts, or writes "Error" into three price views. The Runnables fill those views: they
 * replace the screen's kept plan list with the fetched products, then write the prices either
 * position by position or as sale price, full price and sale line.
 */
package allprice

import android.app.Activity
import android.content.Context
import android.widget.TextView
import app.iap.price
import app.iap.queryProducts
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.iap.bo_di.IAP_BlackFriday_Activity_All_Price
import com.fendalio.stick.tv.remote.control.iap.bo_di.IAP_Christmas_Activity_All_Price
import com.fendalio.stick.tv.remote.control.iap.bo_di.IAP_New_Year_Activity_All_Price

/**
 * Billing setup and price display of the sale screens (the three "all price" ones, Christmas and New Year): each asks
 * for its sale's products (the sale yearly plan, the full-price yearly plan, the monthly plan), shows the prices and
 * keeps the plans to buy; when none can be had the prices read "Error".
 */
abstract class AllPriceBillingSetupListener(
    private val activity: Activity,
    private val client: BillingClient,
    private val ids: List<Int>
) : BillingClientStateListener {

    abstract fun showProducts(products: List<ProductDetails>)

    /** The sale price, the full price and the sale line of the screen. */
    abstract fun priceViews(): List<TextView>

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Any response other than OK shows the error texts and skips the query; the texts are set
        // through runOnUiThread because they touch views.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            activity.runOnUiThread { showError() }
            return
        }
        // A null or empty product list is handled like a setup failure.
        client.queryProducts(activity, BillingClient.ProductType.SUBS, ids) { products ->
            if (products.isNullOrEmpty()) showError() else showProducts(products)
        }
    }

    /**
     * A disconnection leaves the views as they are.
     */
    override fun onBillingServiceDisconnected() {}

    private fun showError() {
        // Destructuring takes the first three views, so priceViews must return at least three, or
        // this throws.
        val (price, full, sale) = priceViews()
        price.text = "Error"
        full.text = "Error"
        sale.text = saleLine(activity, "Error")
    }
}

/** The sale line: the two sale texts around [price]. */
fun saleLine(context: Context, price: String?) =
    context.getString(R.string.text_iap_sale_3_1) + " " + price + " " + context.getString(R.string.text_iap_sale_3_2)

/** Shows the sale price, the full price and the sale line of [views], and keeps the plans. */
open class SaleLineProductsRunnable(
    private val products: List<ProductDetails>,
    private val plans: ArrayList<ProductDetails>,
    private val views: List<TextView>
) : Runnable {
    override fun run() {
        // The kept plans are replaced, not appended, so the list matches what the screen shows.
        plans.clear()
        plans.addAll(products)
        val (first, full, sale) = views
        // Needs at least one product, because products[0] throws on an empty list. A single
        // product leaves the full price blank.
        val price = products[0].price()
        first.text = price
        full.text = products.getOrNull(1)?.price().orEmpty()
        sale.text = saleLine(sale.context, price)
    }
}

/** Writes the prices of [products] into the three views of [priceViews] and keeps the plans. */
open class AllPriceProductsRunnable(
    private val products: List<ProductDetails>,
    private val plans: ArrayList<ProductDetails>,
    private val priceViews: List<TextView>
) : Runnable {
    override fun run() {
        plans.clear()
        plans.addAll(products)
        // zip stops at the shorter list. With the two Black Friday ids and three views, at most
        // two prices are written, and planThreeText keeps whatever text it had.
        products.zip(priceViews).forEach { (product, view) -> view.text = product.price() }
    }
}

/**
 * Each list holds string resource ids, which queryProducts receives unchanged.
 */
private val blackFridayIds = listOf(R.string.blackfriday_yearly_0711, R.string.get_price_event_0711)
internal val christmasIds = listOf(R.string.christmas_yearly, R.string.get_price_christmas, R.string.christmas_monthly)
internal val newYearIds = listOf(R.string.new_year_yearly, R.string.get_price_new_year, R.string.new_year_monthly)

/**
 * The client is read from activity.billingManager when this listener is built, so it must already
 * exist; the binding is read only when the views are needed.
 */
class BlackFridayBillingSetupListener(private val activity: IAP_BlackFriday_Activity_All_Price) :
    AllPriceBillingSetupListener(activity, activity.billingManager, blackFridayIds) {
    override fun showProducts(products: List<ProductDetails>) = activity.showProducts(products)
    // The error views differ from those BlackFridayProductsRunnable fills: the third is the sale
    // line, not planThreeText.
    override fun priceViews() = activity.binding.run { listOf(planOneText, planTwoText, saleLineText) }
}

class BlackFridayProductsRunnable(products: List<ProductDetails>, activity: IAP_BlackFriday_Activity_All_Price) :
    AllPriceProductsRunnable(products, activity.purchases, activity.binding.run { listOf(planOneText, planTwoText, planThreeText) })

/**
 * Christmas and New Year use the same binding view names and differ only in their id lists.
 */
class ChristmasBillingSetupListener(private val activity: IAP_Christmas_Activity_All_Price) :
    AllPriceBillingSetupListener(activity, activity.billingManager, christmasIds) {
    override fun showProducts(products: List<ProductDetails>) = activity.showProducts(products)
    override fun priceViews() = activity.binding.run { listOf(priceYear, priceOld, tvSub3) }
}

class ChristmasProductsRunnable(products: List<ProductDetails>, activity: IAP_Christmas_Activity_All_Price) :
    AllPriceProductsRunnable(products, activity.purchases, activity.binding.run { listOf(priceYear, priceOld, tvSub3) })

class NewYearBillingSetupListener(private val activity: IAP_New_Year_Activity_All_Price) :
    AllPriceBillingSetupListener(activity, activity.billingManager, newYearIds) {
    override fun showProducts(products: List<ProductDetails>) = activity.showProducts(products)
    override fun priceViews() = activity.binding.run { listOf(priceYear, priceOld, tvSub3) }
}

class NewYearProductsRunnable(products: List<ProductDetails>, activity: IAP_New_Year_Activity_All_Price) :
    AllPriceProductsRunnable(products, activity.purchases, activity.binding.run { listOf(priceYear, priceOld, tvSub3) })
