package app.billing.blackfriday

import android.app.Activity
import android.view.ViewGroup
import android.widget.Toast

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.a_2
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.activities.main.MainActivity
import com.vungle.ads.internal.util.p_2

import app.ads.AdCallbacks
import app.ads.ActivityStack
import app.dialog2.BaseBindingDialog
import billing.PurchaseUtils
import app.remote2.AppHelper
import app.ui.binding2.DialogBlackFridayBinding

import java.util.ArrayList

import p5.c_2
import p5.h
import p5.k_2

class BlackFridayDialog(
    val activity: Activity
) : BaseBindingDialog<l2.a_2>(activity), k_2 {

    /**
     * Built on first use, in setupViews. This dialog is handed to the builder via c(this), and v
     * is its k_2 override.
     */
    val billingClient: c_2 by lazy {
        c_2.b(activity)
            .b()
            .c(this)
            .a()
    }

    override fun createBinding(): l2.a_2 =
        DialogBlackFridayBinding.inflate(layoutInflater)

    override fun setupViews() {
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // The setup listener fills productDetailsList later. Until then the start button finds no
        // yearly product and does nothing.
        billingClient.e(BlackFridayBillingSetupListener(this))

        (binding as DialogBlackFridayBinding).let {
            it.icClose.setOnClickListener {
                dismiss()
            }
            it.tvPrivacy.setOnClickListener {
            }
            it.tvTermOfUse.setOnClickListener {
            }
            it.btnStart3day.setOnClickListener {
                // Matched by the yearly id string. If the offer list is missing or empty, the
                // token becomes empty and the launch still goes ahead.
                val yearlyProduct =
                    productDetailsList.find { details -> details.a == activity.getString(R.string.blackfriday_yearly_0711) }
                if (yearlyProduct != null) {
                    val offerToken = yearlyProduct.e()?.getOrNull(0)?.b().orEmpty()
                    launchBillingFlow(this, yearlyProduct, offerToken)
                }
            }
        }
    }

    /**
     * Keeps the purchased toast to one showing per dialog, even if v is called again.
     */
    var showPurchaseToast = true

    override fun v(
        billingResult: a_2,
        purchases: MutableList<Purchase>?
    ) {
        // 1 = purchased; pending purchases do not unlock anything yet
        if (billingResult.a == 0 && purchases != null && purchases.any { it.a() == 1 }) {

            if (showPurchaseToast) {
                showPurchaseToast = false
                Toast.makeText(
                    activity, "${activity.getString(R.string.you_have_purchased)}",
                    Toast.LENGTH_SHORT
                ).show()
            }

            for (purchase in purchases) {
                // 1 = purchased; only such purchases still unacknowledged get acknowledged
                if (purchase.a() == 1 && !purchase.c()) {
                    val acknowledgePurchaseParams = p5.a_2.a_3().apply {
                        this.a = purchase.b()
                    }.a()
                    billingClient.a(acknowledgePurchaseParams) { billingResult1 ->
                    }
                }
            }

            // These flags are set right after the acknowledge calls are issued, without waiting
            // for their callbacks.
            PurchaseUtils.purchased = true
            AppHelper.setBuyIap(activity, true)
            AdCallbacks.setAdsEnabled(activity, false)
            ActivityStack.getInstance().enabled = false
            // CLEAR_TASK together with NEW_TASK drops the existing back stack, so MainActivity
            // starts as the only activity.
            activity.startActivity(
                android.content.Intent(activity, MainActivity::class.java)
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }

    companion object {
        fun handleProductDetails(
            self: BlackFridayDialog,
            detailsList: ArrayList<h>?
        ) {
            // A null list (failed setup) and an empty list both end in the same toast.
            if (detailsList.isNullOrEmpty()) {
                p_2.runOnUiThread {
                    Toast.makeText(
                        self.activity,
                        "${self.activity.getString(R.string.can_not_get_price_of_product)}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                try {
                    // Runs on the UI thread because it writes views and productDetailsList, which
                    // the start button reads.
                    p_2.runOnUiThread {
                        self.productDetailsList.clear()
                        self.productDetailsList.addAll(detailsList)

                        // Falls back to the first returned item when the yearly id is absent. The
                        // old price stays blank if its id is not returned.
                        val yearlyProduct =
                            detailsList.find { it.a == self.activity.getString(R.string.blackfriday_yearly_0711) }
                                ?: detailsList.getOrNull(0)

                        val oldProduct =
                            detailsList.find { it.a == self.activity.getString(R.string.get_price_event_0711) }

                        (self.binding as DialogBlackFridayBinding).priceYear.text =
                            yearlyProduct?.d()?.d().orEmpty()

                        (self.binding as DialogBlackFridayBinding).priceOld.text =
                            oldProduct?.d()?.d().orEmpty()
                    }
                } catch (e: Exception) {
                    p_2.runOnUiThread {
                        Toast.makeText(
                            self.activity,
                            "${self.activity.getString(R.string.can_not_get_price_of_product)}",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

        private fun launchBillingFlow(
            self: BlackFridayDialog,
            productDetails: h,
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

            self.billingClient.d(self.activity, billingFlowParams)
        }

        const val DEFAULT_VALUE = 0
    }

    /**
     * Replaced wholesale on each details reply. Only handleProductDetails writes it, on the UI
     * thread.
     */
    val productDetailsList = ArrayList<h>()

}
