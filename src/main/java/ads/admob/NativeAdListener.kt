/*
 * Shows the native ad's container on load and hides it on failure. Each paid event's revenue goes
 * to AdMobManager under the ad unit id. The container must be non-null.
 */
package ads.admob

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.AdCallbacks
import com.google.android.gms.ads.AdValue

class NativeAdListener(frameLayout: FrameLayout?) : AdCallbacks.NativeAdCallback {
    private val container: ViewGroup? = frameLayout

    override fun onAdLoaded() {
        container!!.visibility = View.VISIBLE
    }

    override fun onAdFailedToLoad() {
        container!!.visibility = View.GONE
    }

    override fun onPaidEvent(adValue: AdValue, adUnit: String) {
        AdMobManager.trackAdRevenue(adValue, adUnit)
    }
}
