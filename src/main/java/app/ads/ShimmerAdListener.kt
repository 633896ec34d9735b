/*
 * Handles click and load-failure events for a native ad shown in a shimmer placeholder, reporting
 * them to a ViewAdCallback.
 */
package app.ads

import android.util.Log
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import app.ads.holder.NativeAdHolder

class ShimmerAdListener(
    private val shimmerLayout: ShimmerFrameLayout,
    private val container: FrameLayout,
    private val holder: NativeAdHolder,
    private val callback: AdCallbacks.ViewAdCallback
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        // Sets the shared click flag before reporting the click as onAdOpened.
        AdClickFlag.Companion.adClicked = true
        callback.onAdOpened()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e("Admodfail", "onAdFailedToLoad" + adError.message)
        Log.e("Admodfail", "errorCodeAds" + adError.cause)
        // Failure stops the shimmer, empties the container and clears the holder's loading flag
        // before the callback gets the error message.
        shimmerLayout.stopShimmer()
        container.removeAllViews()
        holder.isLoading = false
        callback.onAdFailedToLoad(adError.message)
    }
}
