package app.ads

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import app.ads.holder.NativeAdHolder
import callbacks.NativeEventCallback

/**
 * On failure clears the holder's ad and loading flag, then gives its live data null, which
 * NativeAdObserver.onChanged treats as failure.
 */
class NativeAdLoadListener(
    private val holder: NativeAdHolder,
    private val callback: NativeEventCallback
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e("Admodfail", "onAdFailedToLoad" + adError.message)
        Log.e("Admodfail", "errorCodeAds" + adError.cause)
        holder.ad = null
        holder.isLoading = false
        holder.liveData.value = null
        callback.onAdFail(adError.message)
    }
}
