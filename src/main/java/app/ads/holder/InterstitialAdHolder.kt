/*
 * Mutable state for one placement. adUnitId starts as adId but may be reassigned, while adId stays
 * fixed.
 */
package app.ads.holder

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.interstitial.InterstitialAd

/** One interstitial placement: its unit id and the ad loaded for it, also as live data. */
class InterstitialAdHolder(val adId: String) {
    var adUnitId: String? = adId
    var interstitialAd: InterstitialAd? = null
    var isLoading = false
    /** The current load's outcome; each load starts a fresh one, so a waiting screen never takes an old outcome for it. */
    var adState = MutableLiveData<InterstitialAd?>()
    /**
     * Reads adState on each access, so it follows a replaced live data.
     */
    val liveData: MutableLiveData<InterstitialAd?>
        get() = adState
}
