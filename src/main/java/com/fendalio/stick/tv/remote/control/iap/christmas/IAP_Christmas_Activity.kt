package com.fendalio.stick.tv.remote.control.iap.christmas

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.animation.AnimationUtils
import android.widget.Toast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.activities.main.MainActivity
import app.ads.AdCallbacks
import app.ads.GetDeviceServicesArgs
import app.ui.binding2.IapChristmasBinding
import p5.AcknowledgeParams
import p5.BillingManager
import p5.ProductItem
import p5.PurchaseListener
import billing.PurchaseUtils
import t9.ProductsCallback
import t9.ProductsRunnable
import app.remote2.AppHelper
import base.BaseActivity

class IAP_Christmas_Activity : BaseActivity(), PurchaseListener {

    val binding by lazy {
        IapChristmasBinding.inflate(layoutInflater)
    }
    val billing by lazy { BillingManager(this, listener = this) }
    val products = ArrayList<ProductItem>()
    private var toastPending = true
    private val isPremium by lazy {
        AppHelper.getBackHome(this)
    }

    @SuppressLint("SetTextI18n")
    fun showProducts(products: List<ProductItem>?) {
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
        if (isPremium || intent.getBooleanExtra("fromNoti", false)){
            startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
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
            billing.launchPurchase(this, products[1])
        }
        binding.thirdImage.setOnClickListener {
            billing.launchPurchase(this, products[0])
        }
        binding.secondImage.setOnClickListener {
            billing.launchPurchase(this, products[2])
        }
        binding.buyButton.setOnClickListener {
            billing.launchPurchase(this, products[0])
        }
        billing.startConnection(ProductsCallback(this))


    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            val purchased = list.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            if (purchased && toastPending) {
                toastPending = false
                Toast.makeText(this, getString(R.string.you_have_purchased), Toast.LENGTH_SHORT)
                    .show()
            }
            for (purchase in list) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.isAcknowledged) {
                        val paramsBuilder = AcknowledgeParams.AcknowledgeParamsBuilder()
                        paramsBuilder.purchaseToken = purchase.purchaseToken
                        billing.acknowledgePurchase(paramsBuilder.build()) {
                        }
                    }
                }
            }
            if (purchased) {
                PurchaseUtils.isPurchased = true
                AppHelper.setPurchased(this, true)
                AdCallbacks.setAdsEnabled(this, false)
                GetDeviceServicesArgs.getInstance().adsEnabled = false
                startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
        }
    }
}
