/*
 * Mutable state for one native placement. ad and nativeAd share one field, and liveData returns
 * the same adState object.
 */
package app.ads.holder

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.nativead.NativeAd

/** One native ad placement: its unit id and the ad loaded for it. */
class NativeAdHolder(var adUnitId: String) {
    var nativeAd: NativeAd? = null
    /**
     * AdCallbacks.showNativeAd sets and clears this.
     */
    var isLoading = false
    val adState = MutableLiveData<NativeAd?>()
    var ad: NativeAd?
        get() = nativeAd
        set(value) { nativeAd = value }
    val liveData: MutableLiveData<NativeAd?>
        get() = adState
}
