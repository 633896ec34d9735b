/*
 * The purchased value is not passed on, so startAdFlow runs in every case; runOnUiThread runs it
 * at once on the main thread, or posts it there from any other thread.
 */
package callbacks

import billing.PurchaseUtils
import com.fendalio.stick.tv.remote.control.activities.splash_lang_intro.SplashActivity

/** The splash's purchase check is done: the ad flow starts on the UI thread. */
class PurchaseCheckCallback(private val activity: SplashActivity) : PurchaseUtils.PurchaseCheckListener {
    override fun onPurchaseChecked(purchased: Boolean) {
        activity.runOnUiThread { activity.startAdFlow() }
    }
}
