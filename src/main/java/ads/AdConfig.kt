/*
 * Read-only accessors that forward to AdMobManager and RemoteConfig; every read fetches the
 * current value, and nothing is cached here.
 */
package ads

import ads.admob.AdMobManager
import ads.admob.RemoteConfig

object AdConfig {
    /** The native ad that the splash preloads for the intro pages. */
    val introNativeAd
        get() = AdMobManager.nativeHolderList

    /** The cast screens' banner switch, castBanner as CastControlsActivity reads it. */
    val bannerFlag: String
        get() = RemoteConfig.castBanner
}
