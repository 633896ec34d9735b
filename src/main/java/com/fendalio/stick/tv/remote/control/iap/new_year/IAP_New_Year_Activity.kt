/*
 * Runs a New Year sale screen: three product tiles and a buy button, all buying through a Play
 * Billing client whose listener is this activity. onCreate starts the billing connection with a
 * ProductsListener holding the activity. showProducts posts a non-empty product list to a
 * ProductsRunnable on the UI thread. The products list must hold at least three entries before any
 * tile is tapped. onPurchasesUpdated toasts on the first completed purchase and passes the list to
 * PurchaseUtils.unlock.
 */
package com.fendalio.stick.tv.remote.control.iap.new_year

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.animation.AnimationUtils
import android.widget.Toast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.fendalio.stick.tv.remote.control.R
import app.ui.viewbindings.IapNewYearBinding
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import app.iap.launchPurchase
import billing.PurchaseUtils
import newyearsale.ProductsListener
import newyearsale.ProductsRunnable
import base.BaseActivity

class IAP_New_Year_Activity : BaseActivity(), PurchasesUpdatedListener {

    val binding by lazy {
        IapNewYearBinding.inflate(layoutInflater)
    }
    /**
     * Lazily built. The listener set here delivers every purchase result to onPurchasesUpdated.
     */
    val billing by lazy { BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build() }
    val products = ArrayList<ProductDetails>()
    /**
     * Set to false after the first toast, so repeated updates unlock without toasting again.
     */
    private var toastPending = true
    private val isPremium by lazy {
        intent.getBooleanExtra("fromIntro", false)
    }

    @SuppressLint("SetTextI18n")
    fun showProducts(products: List<ProductDetails>?) {
        // A null or empty list posts nothing.
        if (!products.isNullOrEmpty()) {
            runOnUiThread(
                ProductsRunnable(
                    products,
                    this
                )
            )
        } else {
            runOnUiThread {

            }
        }
    }


    override fun onBackPressed() {
        // A "fromIntro" or "fromNoti" launch opens the main screen on back instead of popping to
        // the previous activity.
        if (isPremium || intent.getBooleanExtra("fromNoti", false)){
            PurchaseUtils.openMain(this)
        } else
        {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        binding.firstImage.isSelected = true
        binding.thirdImage.isSelected = true
        binding.secondImage.isSelected = true
        // Animation
        val shake = AnimationUtils.loadAnimation(this, R.anim.shake_to_x)
        binding.buyButton.startAnimation(shake)
        binding.closeButton.setOnClickListener {
            finish()
        }
        binding.firstImage.setOnClickListener {
            // Tiles use indexes 1, 0 and 2 for firstImage, thirdImage and secondImage.
            billing.launchPurchase(this, products[1])
        }
        binding.thirdImage.setOnClickListener {
            billing.launchPurchase(this, products[0])
        }
        binding.secondImage.setOnClickListener {
            billing.launchPurchase(this, products[2])
        }
        binding.buyButton.setOnClickListener {
            // The buy button buys products[0], the same product as thirdImage.
            billing.launchPurchase(this, products[0])
        }
        billing.startConnection(ProductsListener(this))

    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            // Only PURCHASED entries count; pending ones trigger neither the toast nor the unlock.
            val purchased = list.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            if (purchased && toastPending) {
                toastPending = false
                Toast.makeText(this, getString(R.string.you_have_purchased), Toast.LENGTH_SHORT)
                    .show()
            }
            if (purchased) {
                PurchaseUtils.unlock(this, billing, list)
            }
        }
    }

    companion object {
        /** Read by the merged click handler (ClickActionListener) before each action; 0 is the only value. */
        const val initialValue = 0
    }
}
