/*
 * Paywall screen that lists a monthly subscription (index 0) and a lifetime product (index 1) and
 * starts Play Billing purchase flows for them. The lazily built billing client reports purchase
 * results to this activity and is connected in onCreate. Loaded product details arrive through
 * updateProducts, which fills the shared products list that launchPurchase indexes into. Completed
 * purchases come back through onPurchasesUpdated, which logs analytics events and passes the
 * purchases to PurchaseUtils.unlock. The global AppHelper.counter and AppHelper.deviceIp are set
 * when a purchase starts and read when it completes.
 */
package com.fendalio.stick.tv.remote.control.iap

import app.ads.AppOpenAdManager
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.content.ContextCompat
import base.BaseActivity
import billing.ConnectionListener
import billing.PurchaseUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.fendalio.stick.tv.remote.control.R
import databinding.ActivityIapBinding
import app.dispatch.SwitchRunnable
import app.remote2.AppHelper
import app.iap.launchPurchase
import app.iap.openPolicy
import app.iap.price

class IAPActivity : BaseActivity(), PurchasesUpdatedListener {
    @JvmField
    var selectedProduct: ProductDetails? = null
    lateinit var binding : ActivityIapBinding
    /**
     * The client is built lazily, so it is only created once the activity exists.
     * setListener(this) routes every purchase result to onPurchasesUpdated.
     */
    val billingClient: BillingClient by
        lazy { BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build() }
    private val products = arrayListOf<ProductDetails>()
    /**
     * Cleared after the first successful purchase callback, so the toast appears once per activity
     * instance even if more updates follow.
     */
    var purchaseToastDue = true
    private val openedFromIntro: Boolean by lazy { intent.getBooleanExtra("fromIntro", false) }

    fun updateProducts(products: List<store.ProductInfo>) = updateProducts(products.map { it.details }.toMutableList())

    @SuppressLint("SetTextI18n")
    @JvmName("updateProductDetails")
    fun updateProducts(queryProductDetailResult: MutableList<ProductDetails>?) {
        // Only a non-empty result replaces the list. The UI updates run on the main thread because
        // billing results may arrive on another thread.
        if (queryProductDetailResult != null && queryProductDetailResult.isNotEmpty()) runOnUiThread {
            products.clear()
            products.addAll(queryProductDetailResult)
            // Tile 0 is the monthly subscription, tile 1 the lifetime product
            binding.tvPriceMonthly.text = products[0].price()
            // With only one loaded product this is null, and the restore button then launches
            // nothing.
            selectedProduct = products.getOrNull(1)
            SwitchRunnable(this, 9).run()
        }
        else {
            // Fallback texts when no products could be loaded
            binding.tvPriceMonthly.text = "Error"
            binding.tvFreeTrialPrice.text = "Then Error / year,  cancel anytime"
            binding.tvSub3.text =
                "- Users can subscribe to 2 different plans: start a 3-day free trial and then annually Error or monthly Error auto-renewing subscriptions."
        }
    }

    /**
     * If the index is past the loaded list, for example index 1 when only one product loaded, the
     * exception is caught and an error toast is shown.
     */
    fun launchPurchase(index: Int) {
        try {
            if (products.isEmpty()) {
                Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show()
                return
            }
            // counter = 1 tells onPurchasesUpdated that the purchase started on this screen.
            // deviceIp holds the product id, which becomes the suffix of the success event names.
            AppHelper.counter=1
            AppHelper.deviceIp=products[index].productId
            // A subscription goes with its first offer, the lifetime product as it is
            billingClient.launchPurchase(this, products[index])
        } catch (ex: Exception) {
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * When opened from the intro or a notification, back goes to the main screen and skips the
     * code below. Otherwise the activity finishes, and it sets DEFAULT_RESULT explicitly only when
     * KEY_BUY_IAP is false.
     */
    override fun onBackPressed() {
        if (openedFromIntro || intent.getBooleanExtra("fromNoti",false)) {
            PurchaseUtils.openMain(this)
            return
        }
        val returnIntent = Intent()
        var isPurchased = getSharedPreferences(packageName, MODE_PRIVATE).getBoolean("KEY_BUY_IAP", false)
        if (!isPurchased) {
            setResult(DEFAULT_RESULT, returnIntent)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvPrivacy.isSelected = true
        binding.tvTermOfUse.isSelected = true
        binding.tvRestore.isSelected = true
        binding.btnClose.setOnClickListener {
            onBackPressed()
        }
        binding.tvPrivacy.setOnClickListener {
            openPolicy(this, true)
        }
        binding.tvTermOfUse.setOnClickListener {
            openPolicy(this, false)
        }
        // If the client is not ready, the tap only starts a connection, so the user must tap again
        // to restore.
        binding.tvRestore.setOnClickListener {
            if (billingClient.isReady) {
                try {
                    // Offers the selected plan when neither a subscription nor the one-time
                    // lifetime product is held yet
                    PurchaseUtils.queryHeld(billingClient) { subscriptions, oneTime ->
                        val purchasesList = subscriptions.orEmpty() + oneTime.orEmpty()
                        // Subscription and one-time purchases are merged. If nothing is held, the
                        // flow starts for selectedProduct. Held purchases that are only pending
                        // match neither branch, so nothing happens.
                        if (purchasesList.isNullOrEmpty() && selectedProduct != null) {
                            val productDetailsParamsList = listOf(
                                ProductDetailsParams.newBuilder().setProductDetails(selectedProduct!!)
                                    .build()
                            )
                            val billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList).build()
                            if (selectedProduct != null) billingClient.launchBillingFlow(
                                this@IAPActivity, billingFlowParams
                            )
                        } else if (purchasesList.any { it.purchaseState == PurchaseState.PURCHASED }) {
                            // The query callback may run off the main thread, so the toast and the
                            // unlock are posted to the UI thread.
                            this@IAPActivity.runOnUiThread {
                                Toast.makeText(
                                    this@IAPActivity, getString(R.string.you_have_purchased),
                                    Toast.LENGTH_SHORT
                                ).show()
                                PurchaseUtils.unlock(this@IAPActivity, billingClient, purchasesList)
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else {
                billingClient.startConnection(ConnectionListener(this))
            }
        }
        // Any state in which the month tile is not selected buys index 1, the lifetime product.
        binding.btnStartFreeTrial.setOnClickListener {
            if (binding.llItemMonth.isSelected) {
                launchPurchase(0)
            } else {
                launchPurchase(1)
            }
        }
        // The two tile handlers mirror each other, so exactly one tile is selected after a tap.
        // The unselected tile is tinted white_50.
        binding.llItemLifetime.setOnClickListener {
            binding.llItemLifetime.isSelected = true
            binding.llItemLifetime.backgroundTintList =
                ContextCompat.getColorStateList(this, R.color.white)
            binding.llItemMonth.isSelected = false
            binding.llItemMonth.backgroundTintList =
                ContextCompat.getColorStateList(this, R.color.white_50)
        }
        binding.llItemMonth.setOnClickListener {
            binding.llItemMonth.isSelected = true
            binding.llItemMonth.backgroundTintList =
                ContextCompat.getColorStateList(this, R.color.white)
            binding.llItemLifetime.isSelected = false
            binding.llItemLifetime.backgroundTintList =
                ContextCompat.getColorStateList(this, R.color.white_50)
        }
        // The connection starts after all listeners are attached, so a restore tap can already see
        // a ready client.
        billingClient.startConnection(ConnectionListener(this))
        AppHelper.logEvent(this,"IAP_screen")
        val startAnimation: Animation =
            AnimationUtils.loadAnimation(this, R.anim.shake_to_x)
            binding.btnStartFreeTrial.startAnimation(startAnimation)
    }

    /**
     * Cancellations, errors and updates with no PURCHASED entry are ignored.
     */
    override fun onPurchasesUpdated(billingResult : BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null &&
            purchases.any { it.purchaseState == PurchaseState.PURCHASED }) {
            if(purchaseToastDue)
                Toast.makeText(this, getString(R.string.you_have_purchased), Toast.LENGTH_SHORT).show()
            purchaseToastDue=false
            // Success events are logged only for purchases launched from this screen. counter is
            // not reset here, so later updates also log them.
            if(AppHelper.counter==1) {
                AppHelper.logEvent(this, "iap_success")
                AppHelper.logEvent(this,"iap_screen_success")
                AppHelper.logEvent(this,"iap_screen_"+AppHelper.deviceIp)
                // KEY_FIRST_CONNECT chooses the connected or not-connected event family, and an
                // open count of 1 or less adds the first_open variants. For example, product p,
                // connected, first open logs iap_success, iap_screen_success, iap_screen_p,
                // IAP_success_connected, IAP_success_connected_p, first_open_IAP_success_connected
                // and first_open_IAP_success_connected_p.
                val isFirstConnect =
                    getSharedPreferences(packageName, MODE_PRIVATE).getBoolean("KEY_FIRST_CONNECT", false)
                if (isFirstConnect) {
                    AppHelper.logEvent(this, "IAP_success_connected")
                    AppHelper.logEvent(this, "IAP_success_connected_"+AppHelper.deviceIp)
                    if(AppHelper.getOpenAppCount(this)<=1) {
                        AppHelper.logEvent(this, "first_open_IAP_success_connected")
                        AppHelper.logEvent(this, "first_open_IAP_success_connected_"+AppHelper.deviceIp)
                    }
                } else {
                    AppHelper.logEvent(this, "IAP_success_not_connected")
                    AppHelper.logEvent(this, "IAP_success_not_connected_"+AppHelper.deviceIp)
                    if(AppHelper.getOpenAppCount(this)<=1) {
                        AppHelper.logEvent(this, "first_open_IAP_success_not_connected")
                        AppHelper.logEvent(this, "first_open_IAP_success_not_connected_"+AppHelper.deviceIp)
                    }
                }
            }
            // The whole list is passed on, including entries not in the PURCHASED state.
            PurchaseUtils.unlock(this, billingClient, purchases)
        }
    }

    companion object {
        /**
         * Its value 0 equals Activity.RESULT_CANCELED.
         */
        const val DEFAULT_RESULT = 0
    }
}
