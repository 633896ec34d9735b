/*
 * Bridges AdMobManager's finished callback to LanguageActivity: whatever became of the ad, each
 * onFinished calls saveLanguageAndNavigate.
 */
package callbacks

import ads.admob.AdMobManager
import com.fendalio.stick.tv.remote.control.activities.splash_lang_intro.LanguageActivity

/** The language screen's interstitial is over (shown, failed or skipped): save the choice and go on. */
class AdCloseCallback(private val activity: LanguageActivity) : AdMobManager.AdFinishedCallback {
    override fun onFinished() {
        activity.saveLanguageAndNavigate()
    }
}
