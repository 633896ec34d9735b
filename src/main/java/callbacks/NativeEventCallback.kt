/*
 * All three methods are abstract, so every implementer must handle each report.
 */
package callbacks

import com.google.android.gms.ads.AdValue

/** What a native ad pre-load reports: failure, the ad's paid events, and the load. */
interface NativeEventCallback {
    fun onAdFail(error: String?)
    fun onPaid(adValue: AdValue?, adUnit: String?)
    fun onLoaded()
}
