package callbacks

import com.google.android.gms.ads.AdValue

/** What an interstitial load and show reports to the flow that asked for it. */
interface AdFlowCallback {
    fun onAdFail(s: String)
    fun onStartAction()
    fun onAdClosed()
    fun onPaid(adValue: AdValue?, adSourceAdapter: String?)
    fun onAdLoaded()
    fun onAdShowed()
}
