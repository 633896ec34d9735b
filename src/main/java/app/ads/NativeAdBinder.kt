/*
 * Fills a NativeAdView template from a NativeAd. Each asset view is looked up by id, filled, shown
 * or hidden by whether the asset exists, and registered on the ad view; setNativeAd then links the
 * ad.
 */
package app.ads

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.fendalio.stick.tv.remote.control.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * The app's native ad binder (not Ktor code): puts the ad's assets into the template's views; an
 * asset the ad lacks hides its view. Size 1 (the medium template) also has the media view.
 */
object NativeAdBinder {
    fun bindAd(nativeAd: NativeAd, adView: NativeAdView, size: Int) {
        val headline = adView.findViewById<TextView>(R.id.ad_headline)
        // The headline's visibility is never changed, so a missing headline leaves an empty view
        // showing.
        headline.text = nativeAd.headline
        adView.headlineView = headline
        val body = adView.findViewById<TextView>(R.id.ad_body)
        body.text = nativeAd.body
        body.visibility = if (nativeAd.body == null) View.GONE else View.VISIBLE
        adView.bodyView = body
        val action = adView.findViewById<Button>(R.id.ad_call_to_action)
        action.text = nativeAd.callToAction
        action.visibility = if (nativeAd.callToAction == null) View.GONE else View.VISIBLE
        adView.callToActionView = action
        val icon = adView.findViewById<ImageView>(R.id.ad_app_icon)
        icon.setImageDrawable(nativeAd.icon?.drawable)
        icon.visibility = if (nativeAd.icon == null) View.GONE else View.VISIBLE
        adView.iconView = icon
        // Only size 1 registers a media view; any other size leaves mediaView unset.
        if (size == 1) adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        // Called last, after every asset view has been registered.
        adView.setNativeAd(nativeAd)
    }
}
