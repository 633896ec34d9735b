package ads

import ads.admob.AdMobManager

object AdConfig {
    /** The native ad that the splash preloads for the intro pages. */
    val allNativeAds
        get() = AdMobManager.nativeHolderList
}
