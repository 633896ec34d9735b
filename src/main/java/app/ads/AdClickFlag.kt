/*
 * A process-wide mutable flag kept in a companion; AppOpenAdManager reads it and clears it.
 */
package app.ads

/** Holds the "an ad was clicked" flag: coming back from the ad's page shows no app-open ad. */
class AdClickFlag {
    companion object {
        var adClicked = false
    }
}
