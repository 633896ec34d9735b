/*
 * Each subclass supplies a binding, its views and two product ids. setupViews wires the views and
 * connects the lazily built client, whose setup queries those ids as subscriptions and passes the
 * answer to showProducts. Start buys the first stored product. The dialog is the client's purchase
 * listener and hands a successful purchase to PurchaseUtils.unlock.
 */
package billing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import app.bindingdialog.BaseBindingDialog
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

/**
 * A sale dialog, shown after a cancelled purchase screen or by the lucky spin: the first-year price of a yearly plan
 * and its full yearly price ("Error" when they can't be had); start buys the plan. Each offer names its two products
 * and its layout's views.
 */
abstract class SaleOfferDialog<VB : ViewBinding>(
    @JvmField val activity: Activity,
    private val productIds: List<Int>
) : BaseBindingDialog<VB>(activity), PurchasesUpdatedListener {

    /**
     * Built on first use, normally by the startConnection in setupViews; because this dialog is
     * its listener, purchases made through it arrive in onPurchasesUpdated.
     */
    val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build()
    }
    @JvmField
    val productDetails = ArrayList<ProductDetails>()
    /**
     * Limits the success toast to once per dialog, even if purchase updates repeat.
     */
    private var showPurchaseToast = true

    /** The close icon, the privacy and terms links and the start button. */
    abstract fun buttons(binding: VB): List<View>

    /** The first-year price and the full yearly price. */
    abstract fun prices(binding: VB): List<TextView>

    override fun setupViews() {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Destructuring needs at least four views in close, privacy, terms, start order; a shorter
        // list throws IndexOutOfBoundsException.
        val (close, privacy, terms, start) = buttons(getBinding())
        close.setOnClickListener { dismiss() }
        privacy.setOnClickListener { openPolicy(activity, true) }
        terms.setOnClickListener { openPolicy(activity, false) }
        // productDetails is read at tap time, so a tap before products arrive passes null.
        start.setOnClickListener { billingClient.launchPurchase(activity, productDetails.getOrNull(0)) }
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Both ids are queried as subscriptions, so each offer's two products must be
                // subscription products.
                billingClient.queryProducts(activity, BillingClient.ProductType.SUBS, productIds) { showProducts(it) }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    fun showProducts(products: List<ProductDetails>?) {
        productDetails.clear()
        // A null answer leaves the list empty, so a later start tap passes null.
        productDetails.addAll(products.orEmpty())
        val (first, full) = prices(getBinding())
        // Example: products priced P1 and P2 show "P1" and "P2/year"; with one product the full
        // price reads "Error", and a null answer makes both "Error".
        first.text = products?.getOrNull(0)?.price() ?: "Error"
        full.text = products?.getOrNull(1)?.price()?.let { "$it/year" } ?: "Error"
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Only an OK result holding at least one PURCHASED purchase unlocks; cancellations, errors
        // and pending-only lists change nothing.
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
}
