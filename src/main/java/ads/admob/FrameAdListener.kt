/*
 * Hides a view ad's container when the ad fails to load. Revenue from paid events goes to
 * AdMobManager under the reported unit id, and null values are skipped. Opening and loading change
 * nothing.
 */
package ads.admob

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.AdCallbacks
import com.google.android.gms.ads.AdValue

class FrameAdListener(frameLayout: FrameLayout?) : AdCallbacks.ViewAdCallback {
    private val container: ViewGroup? = frameLayout

    override fun onAdFailedToLoad(errorMessage: String?) {
        container!!.visibility = View.GONE
    }

    override fun onAdOpened() {}

    override fun onNativeAdLoaded() {}

    override fun onPaidEvent(adValue: AdValue?, adUnitId: String?) {
        if (adValue != null) {
            AdMobManager.trackAdRevenue(adValue, adUnitId)
        }
    }
}
