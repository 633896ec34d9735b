package app.billing.blackfriday

import android.util.Log

import com.android.billingclient.api.a_2

import com.fendalio.stick.tv.remote.control.R

import p5.e_2

import p5.l_2

class BlackFridayBillingSetupListener(
    val dialog: BlackFridayDialog
) : e_2 {

    override fun a(result: a_2) {
        // Only a zero result code requests details for both ids. Any other code reaches
        // handleProductDetails with null, which shows the price-unavailable toast.
        if (result.a == 0) {
            val items = listOf(
                l_2.b_2.a_2().apply {
                    this.a = dialog.activity.getString(R.string.blackfriday_yearly_0711)
                    this.b = "subs"
                }.a(),

                l_2.b_2.a_2().apply {
                    this.a = dialog.activity.getString(R.string.get_price_event_0711)
                    this.b = "subs"
                }.a()
            )

            val params = l_2(l_2.a_2().apply {
                this.a(items)
            })

            // The reply list is copied into an ArrayList because handleProductDetails takes that
            // type.
            dialog.billingClient.c(params) { _, detailsList ->
                BlackFridayDialog.handleProductDetails(dialog, ArrayList(detailsList))
            }
        } else {
            BlackFridayDialog.handleProductDetails(dialog, null)
        }
    }

    override fun b() {
        Log.d("Splash", "ServiceDisconnected")
    }
}
