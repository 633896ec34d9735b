/*
 * onAdDone either navigates now or sets resumePending, so navigation never starts while the splash
 * is not resumed.
 */
package callbacks

import admob.AppOpenLoader
import androidx.lifecycle.Lifecycle
import com.fendalio.stick.tv.remote.control.activities.splash_lang_intro.SplashActivity

/**
 * The splash's app-open ad is over (closed, failed or never loaded). A splash in front goes on at
 * once; one in the background goes on when it comes back (onResume reads resumePending).
 */
class ShowAdCallback(private val activity: SplashActivity) : AppOpenLoader.AdDoneListener {
    override fun onAdDone() {
        // Example: the user leaves the app during the ad, so the state is below RESUMED and the
        // flag waits for onResume.
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            activity.navigateNext()
        } else {
            activity.resumePending = true
        }
    }
}
