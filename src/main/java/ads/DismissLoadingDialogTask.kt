/*
 * A Runnable that dismisses AdCallbacks' loading dialog, if one is set, and swallows any exception
 * the dismissal throws.
 */
package ads

import app.ads.AdCallbacks

/** Runs shortly after an interstitial appears: the loading dialog under it goes. */
class DismissLoadingDialogTask(private val kind: Int) : Runnable {
    override fun run() {
        try {
            AdCallbacks.loadingDialog?.dismiss()
        } catch (ignored: Exception) {
        }
    }
}
