/*
 * run passes the product list, which may be null, straight to the activity's showProducts; the
 * class itself does no threading.
 */
package iap

import com.android.billingclient.api.ProductDetails
import com.fendalio.stick.tv.remote.control.iap.christmas.IAP_Christmas_Activity

/** Shows the Christmas sale's plans once billing has listed them (posted to the UI thread by CallbackAdapter kind 2). */
class ShowProductsRunnable(
    private val activity: IAP_Christmas_Activity,
    private val products: List<ProductDetails>?
) : Runnable {
    override fun run() = activity.showProducts(products)
}
