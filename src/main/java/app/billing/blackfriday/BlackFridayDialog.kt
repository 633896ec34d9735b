/*
 * Full-screen dialog that sells a subscription. setupViews first touches the lazy billing client
 * by starting its connection, and BlackFridayBillingSetupListener then feeds product details back
 * through handleProductDetails. That method stores them in productDetailsList and fills the yearly
 * and old price texts on the UI thread. The dialog is also the client's purchases listener. A
 * completed purchase shows one toast per dialog and hands all reported purchases to
 * PurchaseUtils.unlock. launchBillingFlow starts checkout for one product with a given offer token
 * on the dialog's activity.
 */
package app.billing.blackfriday

import android.app.Activity
import android.view.ViewGroup
import android.widget.Toast

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import com.fendalio.stick.tv.remote.control.R

import app.bindingdialog.BaseBindingDialog
import billing.PurchaseUtils
import app.iap.openPolicy
import app.iap.price
import app.ui.viewbindings.DialogBlackFridayBinding
import handlers.ClickActionListener

import java.util.ArrayList


class BlackFridayDialog(
    @JvmField
    val activity: Activity
) : BaseBindingDialog<DialogBlackFridayBinding>(activity), PurchasesUpdatedListener {

    /**
     * Built on first use, in setupViews. This dialog is the client's purchases listener.
     */
    val billingClient: BillingClient by lazy {
        // Pending purchases are enabled here, yet onPurchasesUpdated acts only when at least one
        // purchase is in the purchased state.
        BillingClient.newBuilder(activity)
            .enablePendingPurchases()
            .setListener(this)
            .build()
    }

    override fun createBinding(): DialogBlackFridayBinding =
        DialogBlackFridayBinding.inflate(layoutInflater)

    override fun setupViews() {
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // This is the first use of billingClient, so the lazy block builds the client here, before
        // the connection starts.
        billingClient.startConnection(BlackFridayBillingSetupListener(this))

        getBinding().let {
            it.icClose.setOnClickListener {
                dismiss()
            }
            it.tvPrivacy.setOnClickListener {
                openPolicy(activity, true)
            }
            it.tvTermOfUse.setOnClickListener {
                openPolicy(activity, false)
            }
            it.btnStart3day.setOnClickListener(ClickActionListener(this, 9))
        }
    }

    /**
     * Keeps the purchased toast to one showing per dialog, even if onPurchasesUpdated is called again.
     */
    var showPurchaseToast = true

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // 1 = purchased; pending purchases do not unlock anything yet
        if (billingResult.responseCode == 0 && purchases != null && purchases.any { it.purchaseState == 1 }) {

            if (showPurchaseToast) {
                showPurchaseToast = false
                Toast.makeText(
                    activity, "${activity.getString(R.string.you_have_purchased)}",
                    Toast.LENGTH_SHORT
                ).show()
            }

            // Every purchase in the list goes to unlock, including pending ones, as long as one of
            // them is purchased.
            PurchaseUtils.unlock(activity, billingClient, purchases)
        }
    }

    companion object {
        /**
         * Called with null when setup fails, or with the query result. A null or empty list only
         * shows a toast. Otherwise, on the UI thread, the stored list is replaced and the two
         * price texts are set. If the yearly id is not found, the first entry is used. If the old
         * id is not found, the old price is blank. For example, a list holding only the event
         * product shows its price as the yearly price and also as the old price.
         */
        fun handleProductDetails(
            self: BlackFridayDialog,
            detailsList: ArrayList<ProductDetails>?
        ) {
            if (detailsList.isNullOrEmpty()) {
                self.activity.runOnUiThread {
                    Toast.makeText(
                        self.activity,
                        "${self.activity.getString(R.string.can_not_get_price_of_product)}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                try {
                    self.activity.runOnUiThread {
                        self.productDetailsList.clear()
                        self.productDetailsList.addAll(detailsList)

                        val yearlyProduct =
                            detailsList.find { it.productId == self.activity.getString(R.string.blackfriday_yearly_0711) }
                                ?: detailsList.getOrNull(0)

                        val oldProduct =
                            detailsList.find { it.productId == self.activity.getString(R.string.get_price_event_0711) }

                        self.getBinding().priceYear.text =
                            yearlyProduct?.price().orEmpty()

                        self.getBinding().priceOld.text =
                            oldProduct?.price().orEmpty()
                    }
                } catch (e: Exception) {
                    self.activity.runOnUiThread {
                        Toast.makeText(
                            self.activity,
                            "${self.activity.getString(R.string.can_not_get_price_of_product)}",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

        /**
         * Wraps a single product and its offer token into the flow params, then opens the purchase
         * screen on the dialog's activity.
         */
        private fun launchBillingFlow(
            self: BlackFridayDialog,
            productDetails: ProductDetails,
            offerToken: String
        ) {
            val billingFlowParams = com.android.billingclient.api.BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    kotlin.collections.listOf(
                        com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(offerToken)
                            .build()
                    )
                )
                .build()

            self.billingClient.launchBillingFlow(self.activity, billingFlowParams)
        }

        const val DEFAULT_VALUE = 0
    }

    /**
     * Written only by handleProductDetails on the UI thread. Each successful query replaces its
     * contents rather than adding to them.
     */
    @JvmField
    val productDetailsList = ArrayList<ProductDetails>()

}
