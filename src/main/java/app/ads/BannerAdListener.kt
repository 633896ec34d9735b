/*
 * Relays banner ad events to a BannerAdCallback. On load or failure it stops the shared shimmer,
 * if one is set, and removes the loading view from the container before notifying the callback.
 */
package app.ads

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(
    private val container: FrameLayout,
    private val loadingView: View,
    private val callback: AdCallbacks.BannerAdCallback
) : AdListener() {
    override fun onAdClicked() {
        // Set before the callback runs, so anything the callback triggers already sees the click
        // recorded.
        AdClickFlag.Companion.adClicked = true
        callback.onAdClicked()
    }

    override fun onAdClosed() {
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e(" Admod", "failloadbanner" + adError.message)
        AdCallbacks.loadingDialog
        AdCallbacks.shimmerLayout?.stopShimmer()
        container.removeView(loadingView)
        callback.onFailed(adError.message)
    }

    override fun onAdLoaded() {
        AdCallbacks.loadingDialog
        AdCallbacks.shimmerLayout?.stopShimmer()
        container.removeView(loadingView)
        callback.onAdLoaded()
    }

    override fun onAdOpened() {
    }
}
