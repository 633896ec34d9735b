/*
 * Reacts to the first value posted to a holder's interstitial live data. It drops the activity's
 * observers, then either shows a non-null ad through HolderInterstitialShowTask or tears down the
 * interstitial state and reports a failure.
 */
package ads

import android.app.Activity
import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.ads.AdCallbacks
import app.ads.holder.InterstitialAdHolder
import callbacks.AdFlowCallback
import com.applovin.impl.HolderInterstitialShowTask
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Waits on a holder whose interstitial was still loading when it was asked for: a loaded ad is
 * shown at once, none ends the wait with a failure.
 */
class InterstitialShowListener(
    private val holder: InterstitialAdHolder,
    private val activity: Activity,
    private val listener: AdFlowCallback,
    private val handler: Handler
) : Observer<InterstitialAd?> {
    override fun onChanged(value: InterstitialAd?) {
        // Removed first so that a later value cannot run this again; the cast throws if activity
        // is not a LifecycleOwner.
        holder.adState.removeObservers(activity as LifecycleOwner)
        if (value != null) {
            HolderInterstitialShowTask(holder, activity, listener, handler, 2).run()
        } else {
            AdCallbacks.resetInterstitial()
            handler.removeCallbacksAndMessages(null)
            listener.onAdFail("inter null")
        }
    }
}
