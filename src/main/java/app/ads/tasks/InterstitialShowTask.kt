/*
 * A Runnable that shows one interstitial, registering the callback wrapper first so that the
 * dismissal or failure of this show reaches the AdFlowCallback.
 */
package app.ads.tasks

import android.app.Activity
import app.ads.InterstitialCallback
import callbacks.AdFlowCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

/** Shows a loaded interstitial over the activity; InterstitialCallback reports its end to the callback. */
class InterstitialShowTask(
    private val ad: InterstitialAd,
    private val activity: Activity,
    private val callback: AdFlowCallback
) : Runnable {
    override fun run() {
        ad.fullScreenContentCallback = InterstitialCallback(callback)
        ad.show(activity)
    }
}
