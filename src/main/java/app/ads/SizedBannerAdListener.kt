/*
 * Relays a banner's events to an AdSizeCallback and attaches a paid-event forwarder to the
 * holder's view once it loads. Load and failure both stop the shared shimmer and remove the
 * loading view from the container. A load then reports the AdSize given at construction through
 * onAdSizeChanged.
 */
package app.ads

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import app.ads.holder.BannerAdView

class SizedBannerAdListener(
    private val holder: BannerAdView,
    private val container: FrameLayout,
    private val loadingView: View,
    private val callback: AdCallbacks.AdSizeCallback,
    private val adSize: AdSize
) : AdListener() {
    override fun onAdClicked() {
        AdClickFlag.Companion.adClicked = true
        callback.onAdClicked()
    }

    override fun onAdClosed() {
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e(" Admod", "failloadbanner" + adError.message)

        AdCallbacks.loadingDialog
        AdCallbacks.shimmerLayout?.stopShimmer()
        // Any exception from removing the view is ignored, so the callback is still reached.
        try {
            container.removeView(loadingView)
        } catch (e: Exception) {
        }
        callback.onAdFailedToLoad(adError.message)
    }

    override fun onAdLoaded() {
        val adView = holder.adView
        // Skipped without error when the holder has no view yet.
        adView?.setOnPaidEventListener(
            PaidEventForwarder(1, callback, holder)
        )

        AdCallbacks.loadingDialog
        AdCallbacks.shimmerLayout?.stopShimmer()
        try {
            container.removeView(loadingView)
        } catch (ignored: Exception) {
        }
        callback.onAdSizeChanged(adSize)
    }

    override fun onAdOpened() {
    }
}
