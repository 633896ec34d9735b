package app.billing.blackfriday

import android.util.Log

import com.android.billingclient.api.a_2
import com.fendalio.stick.tv.remote.control.iap.black_friday.IAP_BlackFriday_Activity

import p5.e_2
import p5.m_2

class IapBillingSetupListener(
    private val activity: IAP_BlackFriday_Activity
) : e_2 {

    /**
     * The result code is not checked here. d is called whatever the setup outcome, and both reply
     * values are discarded.
     */
    override fun a(result: a_2) {
        activity.billingManager.d(
            m_2.a().apply {
                this.a = "subs"
            }.a()
        ) { _, _ ->
        }
    }

    override fun b() {
        Log.d("Splash", "ServiceDisconnected")
    }
}
