package app.ads

import android.app.Activity
import android.widget.FrameLayout
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.fendalio.stick.tv.remote.control.R
import app.ads.holder.NativeAdHolder
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Shows a native ad passed to onChanged: a non-null ad replaces the container's content, while null only
 * ends the placeholder and reports failure.
 */
internal class NativeAdObserver(
    private val activity: Activity,
    container: FrameLayout,
    private val callback: AdCallbacks.NativeAdCallback,
    private val nativeHolder: NativeAdHolder
) : Observer<NativeAd?> {
    private val layoutId: Int = R.layout.ad_template_medium
    private val size: Int = 1
    private val container: ViewGroup = container

    override fun onChanged(nativeAd: NativeAd?) {
        // Null is the failure path.
        val liveData = nativeHolder.liveData

        if (nativeAd != null) {
            nativeAd.setOnPaidEventListener(
                PaidEventForwarder(0, callback, nativeHolder)
            )

            val inflater = activity.layoutInflater
            // Inflated without a parent; it is attached only after the container's old views are
            // removed.
            val adView = inflater.inflate(layoutId, null) as NativeAdView

            // Bind the ad's assets into the inflated template
            NativeAdBinder.bindAd(nativeAd, adView, size)

            AdCallbacks.shimmerLayout?.stopShimmer()
            container.removeAllViews()

            try {
                container.addView(adView)
            } catch (ignored: Exception) {
            }

            callback.onAdLoaded()

            // Both branches cast the activity, so it must implement LifecycleOwner or this throws.
            liveData.removeObservers(activity as LifecycleOwner)
        } else {
            AdCallbacks.shimmerLayout?.stopShimmer()
            callback.onAdFailedToLoad()

            liveData.removeObservers(activity as LifecycleOwner)
        }
    }
}
