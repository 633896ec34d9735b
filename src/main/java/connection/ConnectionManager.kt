package connection

import android.app.Activity
import android.view.ViewGroup
import android.widget.Toast
import app.dialog2.BaseBindingDialog
import app.iap.launchPurchase
import app.iap.openPolicy
import app.iap.price
import app.iap.queryProducts
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.fendalio.stick.tv.remote.control.R
import app.ui.binding2.OfferScreenBinding
import billing.PurchaseUtils

/**
 * The New Year sale dialog, shown after a cancelled purchase screen or by the lucky spin: the
 * first-year price of the New Year yearly plan and its full yearly price ("Error" when they can't
 * be had); start buys the plan.
 */
class ConnectionManager(@JvmField val activity: Activity) : BaseBindingDialog<OfferScreenBinding>(activity),
    PurchasesUpdatedListener {

    val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build()
    }
    @JvmField
    val productDetails = ArrayList<ProductDetails>()
    private var showPurchaseToast = true

    override fun createBinding(): OfferScreenBinding = OfferScreenBinding.inflate(layoutInflater)

    override fun setupViews() {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        getBinding().let {
            it.icClose.setOnClickListener { dismiss() }
            it.tvPrivacy.setOnClickListener { openPolicy(activity, true) }
            it.tvTermOfUse.setOnClickListener { openPolicy(activity, false) }
            it.btnStart3day.setOnClickListener { billingClient.launchPurchase(activity, productDetails.getOrNull(0)) }
        }
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val ids = listOf(R.string.new_year_yearly, R.string.get_price_new_year)
                billingClient.queryProducts(activity, BillingClient.ProductType.SUBS, ids) { showProducts(it) }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun showProducts(products: List<ProductDetails>?) {
        productDetails.clear()
        productDetails.addAll(products.orEmpty())
        getBinding().priceLabel.text = products?.getOrNull(0)?.price() ?: "Error"
        getBinding().fullPriceLabel.text = products?.getOrNull(1)?.price()?.let { "$it/year" } ?: "Error"
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null &&
            purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        ) {
            if (showPurchaseToast) {
                showPurchaseToast = false
                Toast.makeText(activity, activity.getString(R.string.you_have_purchased), Toast.LENGTH_SHORT).show()
            }
            PurchaseUtils.unlock(activity, billingClient, purchases)
        }
    }

    companion object {
        const val defaultValue = 0
        /** Read by the merged click handler (ClickActionListener) before each action; 0 is the only value. */
        const val DEFAULT_FLAG = 0

        /** Shows a listed product set (CallbackAdapter's default kind). */
        @JvmStatic
        fun handleProducts(manager: ConnectionManager, products: List<ProductDetails>?) = manager.showProducts(products)

        const val initialValue = 0
    }
}
