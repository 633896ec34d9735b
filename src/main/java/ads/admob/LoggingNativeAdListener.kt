/*
 * Shows the native ad's container when the ad loads and hides it on failure, writing two debug log
 * lines. Paid events pass their revenue and unit id to AdMobManager.
 */
package ads.admob

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.AdCallbacks
import com.google.android.gms.ads.AdValue

class LoggingNativeAdListener(frameLayout: FrameLayout?) : AdCallbacks.NativeAdCallback {
    private val container: ViewGroup? = frameLayout

    override fun onAdLoaded() {
        container!!.visibility = View.VISIBLE
    }

    override fun onAdFailedToLoad() {
        container!!.visibility = View.GONE
        Log.d("onFail===", "None Show")
        Log.d("NativeFailed", "NativeFailed: " + "None Show")
    }

    override fun onPaidEvent(adValue: AdValue, adUnit: String) {
        AdMobManager.trackAdRevenue(adValue, adUnit)
    }
}
