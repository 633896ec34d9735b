/*
 * Shows or hides the banner container and its companion view together as the banner loads or
 * fails. Revenue from paid events goes to AdMobManager under the ad view's unit id.
 */
package ads.admob

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.AdCallbacks
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView

class BannerAdListener(frameLayout: FrameLayout?, view: View?) :
    AdCallbacks.BannerAdCallback {
    private val container: ViewGroup? = frameLayout
    private val companionView: View? = view

    override fun onFailed(error: String?) {
        container!!.visibility = View.GONE
        companionView!!.visibility = View.GONE
    }

    override fun onAdLoaded() {
        container!!.visibility = View.VISIBLE
        companionView!!.visibility = View.VISIBLE
    }

    override fun onAdClosed() {}

    override fun onAdClicked() {}

    override fun onPaidEvent(adValue: AdValue?, view: AdView?) {
        // A null value is skipped, so the ad view is only read when there is revenue to record.
        if (adValue != null) {
            AdMobManager.trackAdRevenue(adValue, view!!.adUnitId)
        }
    }
}
