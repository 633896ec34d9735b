/*
 * Sells three plans on an all-price sale screen through Google Play Billing. onCreate wires the
 * three plan texts to indices 0, 1 and 2, makes both the close icon and the quit row finish the
 * activity, and starts the billing connection. The setup listener reports products back through
 * showProducts. Plan clicks read the purchases list as it is at click time. Completed purchases
 * arrive in onPurchasesUpdated, which shows a toast once and hands them to PurchaseUtils.unlock.
 */
package com.fendalio.stick.tv.remote.control.iap.bo_di

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.animation.AnimationUtils
import android.widget.Toast
import app.ads.AppOpenAdManager
import app.ads.AdCallbacks
import allprice.BlackFridayBillingSetupListener
import allprice.BlackFridayProductsRunnable
import base.BaseActivity
import billing.PurchaseUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.fendalio.stick.tv.remote.control.R
import app.ui.viewbindings.ActivityIapBlackFridayAllPriceBinding
import com.android.billingclient.api.ProductDetails
import app.iap.launchPurchase

class IAP_BlackFriday_Activity_All_Price : BaseActivity(), PurchasesUpdatedListener {

    companion object {
        const val ZERO = 0
    }

    val binding by lazy { ActivityIapBlackFridayAllPriceBinding.inflate(layoutInflater) }
    /**
     * The client is created lazily at the startConnection call below. setListener(this) routes
     * every purchase result to onPurchasesUpdated.
     */
    val billingManager: BillingClient by lazy {
        BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases()
            .build()
    }
    val purchases = arrayListOf<ProductDetails>()

    // The purchase toast is shown only once per screen
    var mBoolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.planOneText.isSelected = true
        binding.planTwoText.isSelected = true
        binding.planThreeText.isSelected = true
        val anim = AnimationUtils.loadAnimation(this, R.anim.shake_to_x)
        binding.quitRow.startAnimation(anim)

        // No intent extra is checked here, so closing always just finishes the activity.
        binding.closeIcon.setOnClickListener {
            finish()
        }
        binding.planOneText.setOnClickListener {
            purchase(purchases, ZERO)
        }
        binding.planTwoText.setOnClickListener {
            purchase(purchases, 1)
        }
        binding.planThreeText.setOnClickListener {
            purchase(purchases, 2)
        }

        binding.quitRow.setOnClickListener {
            finish()
        }

        billingManager.startConnection(BlackFridayBillingSetupListener(this))
    }

    /** Buys the plan at [index] of the products shown; nothing while they are not there. */
    fun purchase(products: List<ProductDetails>, index: Int) {
        // An index past the end, for example 1 with one product loaded, gives null from getOrNull
        // rather than an exception.
        billingManager.launchPurchase(this, products.getOrNull(index))
    }

    @SuppressLint("SetTextI18n")
    fun showProducts(products: List<ProductDetails>?) {
        // A null or empty list finishes the screen. runOnUiThread runs at once on the main thread
        // and posts otherwise, so billing threads may call this.
        if (!products.isNullOrEmpty()) {
            runOnUiThread(BlackFridayProductsRunnable(products, this))
        } else {
            runOnUiThread { finish() }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        // Lists with only PENDING purchases, cancels and errors fall through. Once one PURCHASED
        // entry exists, unlock receives the whole list.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null &&
            purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        ) {
            if (mBoolean) {
                mBoolean = false
                Toast.makeText(
                    this,
                    getString(R.string.you_have_purchased),
                    Toast.LENGTH_SHORT
                ).show()
            }

            PurchaseUtils.unlock(this, billingManager, purchases)
        }
    }
}
