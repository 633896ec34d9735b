/*
 * onFinished always calls navigateNext, whether the ad showed, failed or was skipped, so the
 * splash never depends on the ad's outcome.
 */
package callbacks

import ads.admob.AdMobManager
import com.fendalio.stick.tv.remote.control.activities.splash_lang_intro.SplashActivity

/** The splash interstitial is over, shown or not: the splash goes on to the next screen. */
class NavigationFallback(private val activity: SplashActivity) : AdMobManager.AdFinishedCallback {
    override fun onFinished() {
        activity.navigateNext()
    }
}
