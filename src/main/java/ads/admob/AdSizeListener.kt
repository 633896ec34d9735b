/*
 * Applies an adaptive banner's callbacks to the container and companion view given at
 * construction: a failed load hides both, a size change resizes the container, and a paid event
 * passes revenue and the ad's unit id to AdMobManager. Both views must be non-null whenever these
 * callbacks fire.
 */
package ads.admob

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.AdCallbacks
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView

class AdSizeListener(frameLayout: FrameLayout?, activity: Activity?, view: View?) :
    AdCallbacks.AdSizeCallback {
    private val container: ViewGroup? = frameLayout
    private val activity: Activity? = activity
    private val bannerView: View? = view

    override fun onAdFailedToLoad(error: String?) {
        container!!.visibility = View.GONE
        bannerView!!.visibility = View.GONE
    }

    override fun onAdSizeChanged(adSize: AdSize) {
        container!!.apply {
            // Assigning layoutParams back, not just editing height, makes the container request a
            // new layout with the new height.
            layoutParams = layoutParams.apply {
                height = adSize.getHeightInPixels(activity)
            }
        }
    }

    override fun onPaidEvent(adValue: AdValue, view: AdView?) {
        AdMobManager.trackAdRevenue(adValue, view!!.adUnitId)
    }

    override fun onAdClicked() {}
}
