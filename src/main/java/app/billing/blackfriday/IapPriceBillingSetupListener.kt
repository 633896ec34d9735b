package app.billing.blackfriday

import android.util.Log

import com.android.billingclient.api.a_2
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.iap.black_friday.IAP_BlackFriday_Activity

import p5.e_2
import p5.l_2

class IapPriceBillingSetupListener(
    private val activity: IAP_BlackFriday_Activity
) : e_2 {

    override fun a(result: a_2) {
        // Requests the same two ids as BlackFridayBillingSetupListener, so keep both lists in
        // sync. A non-zero code calls showProducts with null.
        if (result.a == 0) {
            val items = listOf(
                l_2.b_2.a_2().apply {
                    this.a = activity.getString(R.string.blackfriday_yearly_0711)
                    this.b = "subs"
                }.a(),
                l_2.b_2.a_2().apply {
                    this.a = activity.getString(R.string.get_price_event_0711)
                    this.b = "subs"
                }.a()
            )

            val params = l_2(l_2.a_2().apply {
                this.a(items)
            })

            // detailsList is passed to showProducts as received, without copying.
            activity.billingManager.c(params) { _, detailsList ->
                activity.showProducts(detailsList)
            }

        } else {
            activity.showProducts(null)
        }
    }

    override fun b() {
        Log.d("Splash", "ServiceDisconnected")
    }
}
