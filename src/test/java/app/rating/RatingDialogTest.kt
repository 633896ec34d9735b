package app.rating

import app.dispatch.AppUtils
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.fendalio.stick.tv.remote.control.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rate-the-app dialog: a high rating opens the store page, and "never" or a rating keeps it from showing again. */
// Application.kt is still out of the build.
@RunWith(RobolectricTestRunner::class)
class RatingDialogTest {
    @org.junit.After
    fun stopAppContainer() {
        org.koin.core.context.GlobalContext.stopKoin()
        AppUtils.sharedInterceptor = null
    }

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** The remote screen's settings (RemoteFragment), with this build's accent colour. */
    private fun config(sessions: Int) = RatingDialog.Config(activity).apply {
        sessionThresholdValue = sessions
        dayThresholdValue = 0
        showLaterButton = true
        laterButtonText = "Maybe Later"
        accentColor = R.color.accent
    }

    private fun shown(config: RatingDialog.Config) = RatingDialog(activity, config).apply { show() }

    @Test
    fun highRatingOpensStorePageAndDialogStaysAway() {
        val config = config(1)
        val dialog = shown(config)
        assertTrue(dialog.isShowing)

        dialog.ratingBar.rating = 4f

        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${activity.packageName}", store.dataString)
        assertFalse(dialog.isShowing)
        assertFalse(shown(config).isShowing)
    }

    @Test
    fun neverKeepsDialogFromShowingAgain() {
        val config = config(2)
        // The first call only counts the session; the second reaches the threshold.
        assertFalse(shown(config).isShowing)
        val dialog = shown(config)
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, dialog.negativeButton.visibility)

        dialog.negativeButton.performClick()

        assertFalse(dialog.isShowing)
        assertFalse(shown(config).isShowing)
        assertFalse(shown(config).isShowing)
    }
}
