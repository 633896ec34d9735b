/*
 * Five events must be implemented; the other three have empty defaults, so an implementer
 * overrides them only when it reacts to them.
 */
package callbacks

import com.google.android.gms.ads.AdValue

/**
 * What an interstitial load and show reports to the flow that asked for it: the splash's own
 * interstitial and the screens' interstitials through AdMobManager alike.
 */
interface AdFlowCallback {
    fun onAdFail(error: String)
    fun onStartAction() {}
    fun onAdOpened() {}
    fun onAdClosed()
    fun onAdDismissed(placementName: String?) {}
    fun onPaid(adValue: AdValue?, adUnit: String?)
    fun onAdLoaded()
    fun onAdShowed()
}
