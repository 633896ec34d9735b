/*
 * Both outcomes are abstract, so every implementer must handle each.
 */
package callbacks

/** What an interstitial pre-load reports: the ad is in its holder, or none came. */
interface InterstitialEventListener {
    fun onAdFailed()
    fun onAdLoaded()
}
