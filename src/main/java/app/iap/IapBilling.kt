/*
 * Kotlin extensions over the billing client, plus one screen launcher. queryProducts turns string
 * resource ids into product queries and reorders the answer to match them. launchPurchase builds
 * flow parameters from one ProductDetails. price reads the displayed price from the same object,
 * returning null when there is neither a one-time offer nor any pricing phase.
 */
package app.iap

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams

/** Play Billing calls that the purchase screens and sale dialogs share. */

/** The price a product shows: a one-time product's price, or a subscription's first phase. */
fun ProductDetails.price(): String? = oneTimePurchaseOfferDetails?.formattedPrice
    ?: subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice

/**
 * Starts Play's purchase flow for one product: a subscription with its first offer, a one-time
 * product as it is. The outcome reaches the client's PurchasesUpdatedListener.
 */
fun BillingClient.launchPurchase(activity: Activity, product: ProductDetails?): BillingResult? {
    // A null product returns null and starts nothing, so a lookup that found no product can be
    // passed straight in.
    product ?: return null
    val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product)
    // Only the first subscription offer's token is set. A one-time product has no subscription
    // offers, so it gets no token.
    product.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
    return launchBillingFlow(
        activity,
        BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
    )
}

/**
 * Asks for the details of products of one type (ids are string resources). [then] gets them on
 * the main thread in the order of [ids], or null when billing can't answer.
 */
fun BillingClient.queryProducts(
    context: Context, type: String, ids: List<Int>, then: (List<ProductDetails>?) -> Unit
) {
    val products = ids.map {
        QueryProductDetailsParams.Product.newBuilder()
            .setProductId(context.getString(it)).setProductType(type).build()
    }
    queryProductDetailsAsync(
        QueryProductDetailsParams.newBuilder().setProductList(products).build()
    ) { result, details ->
        val ordered = if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            // Details arrive in no set order. Each requested id is mapped to its match and ids
            // with no details are dropped; for example, ids a, b, c with details for c and a give
            // the list [a, c].
            products.mapNotNull { p -> details.find { it.productId == p.productId } }
        } else null
        // then always runs on the main thread, whichever thread the billing callback arrived on.
        // It gets null on any response code other than OK.
        Handler(Looper.getMainLooper()).post { then(ordered) }
    }
}

/** The policy screen, privacy (isPolicy) or terms; another part's screen, started by its name. */
fun openPolicy(activity: Activity, isPolicy: Boolean) {
    // setClassName with the activity as the package context builds an explicit intent.
    // startActivity throws ActivityNotFoundException if no such activity is declared.
    activity.startActivity(
        Intent().setClassName(activity, "com.fendalio.stick.tv.remote.control.activities.policy.PolicyActivity")
            .putExtra("isPolicy", isPolicy)
    )
}
