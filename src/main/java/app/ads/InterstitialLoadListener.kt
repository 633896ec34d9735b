/*
 * Stores the result of an interstitial load in an InterstitialAdHolder and tells an
 * InterstitialEventListener. The holder's live data receives the ad, or null on failure, only
 * while AdCallbacks.isInterstitialRequested is set. Otherwise a loaded ad just waits in
 * holder.interstitialAd.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.ads.holder.InterstitialAdHolder
import callbacks.InterstitialEventListener

class InterstitialLoadListener(
    private val holder: InterstitialAdHolder,
    private val callback: InterstitialEventListener
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Failure clears the shared ad and showing flag and ends the holder's loading state before
        // the listener hears of it.
        AdCallbacks.isInterstitialShowing = false
        if (AdCallbacks.interstitialAd != null) {
            AdCallbacks.interstitialAd = null
        }
        holder.isLoading = false
        if (AdCallbacks.isInterstitialRequested) {
            holder.liveData.value = null
        }
        loadAdError.message
        callback.onAdFailed()
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        if (AdCallbacks.isInterstitialRequested) {
            holder.liveData.value = interstitialAd
        }
        holder.interstitialAd = interstitialAd
        holder.isLoading = false
        callback.onAdLoaded()
        Log.i("adLog", "onAdLoaded")
    }
}
