/*
 * A plain holder; adView stays null until something assigns it.
 */
package app.ads.holder

import com.google.android.gms.ads.AdView

/** One banner placement: its unit id and its live AdView. */
class BannerAdView(var adUnitId: String) {
    var adView: AdView? = null
}
