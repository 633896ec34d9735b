/*
 * Turns a loaded native ad into the frame's content. It wires paid events to the callback,
 * inflates the medium template and binds it with size 1 so the media view is set. It then swaps
 * out the shimmer placeholder, and only after that tells the callback.
 */
package ads

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import app.ads.AdCallbacks
import com.facebook.shimmer.ShimmerFrameLayout
import com.fendalio.stick.tv.remote.control.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import app.ads.NativeAdBinder
import kotlin.jvm.internal.Ref

/**
 * A native ad for the frame came: its paid events go to the callback with the unit id it was
 * loaded with, and the filled template takes the shimmer placeholder's place.
 */
class ForNativeAdListener(
    private val callback: AdCallbacks.ViewAdCallback,
    private val activity: Activity,
    private val shimmer: ShimmerFrameLayout,
    private val frame: FrameLayout,
    private val adId: Ref.ObjectRef<String>
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // adId is a shared reference that is read when each paid event fires, so the event reports
        // the unit id held at that moment, not at construction.
        nativeAd.setOnPaidEventListener { callback.onPaidEvent(it, adId.element) }
        val adView = activity.layoutInflater.inflate(R.layout.ad_template_medium, null) as NativeAdView
        NativeAdBinder.bindAd(nativeAd, adView, 1)
        shimmer.stopShimmer()
        frame.removeAllViews()
        frame.addView(adView)
        frame.visibility = View.VISIBLE
        callback.onNativeAdLoaded()
    }
}
