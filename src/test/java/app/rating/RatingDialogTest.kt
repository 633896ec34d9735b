/*
 * Tests the rate-the-app dialog, both as the remote screen shows it and built directly from a
 * Config made here. The fragment route counts power-button presses. The shown helper creates and
 * shows a dialog each time it is called, so repeated calls with one config advance that config's
 * session count. After each test the Koin container is stopped and AppUtils.startedKoin is
 * cleared, so the next test's start is not refused.
 */
package app.rating

import app.dispatch.AppUtils
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.remote.RemoteFragment
import com.fendalio.stick.tv.remote.control.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The rate-the-app dialog: a high rating opens the store page, and "never" or a rating keeps it from showing again. */
@RunWith(RobolectricTestRunner::class)
class RatingDialogTest {
    @After
    fun stopAppContainer() {
        GlobalContext.stopKoin()
        AppUtils.startedKoin = null
    }

    /**
     * The theme is set before setup, so it is in place when the activity and the fragment's views
     * are created and resumed.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.Theme_FireTV) }.setup().get()

    /** The dialog as the remote screen shows it, with its own config, on the sixth key press. */
    private fun ratingFromTheRemote(): RatingDialog {
        val remote = RemoteFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, remote).commitNow()
        // Five presses must not bring up the dialog; the sixth must show exactly one RatingDialog.
        repeat(5) { remote.binding.powerButton.performClick() }
        assertTrue(ShadowDialog.getShownDialogs().none { it is RatingDialog })
        remote.binding.powerButton.performClick()
        return ShadowDialog.getShownDialogs().filterIsInstance<RatingDialog>().single()
    }

    private fun config(sessions: Int) = RatingDialog.Config(activity).apply {
        // dayThresholdValue is 0, so only the session count decides when the dialog appears; with
        // 2, the second shown call is the first to show it.
        sessionThresholdValue = sessions
        dayThresholdValue = 0
        showLaterButton = true
        laterButtonText = "Maybe Later"
        accentColor = R.color.accent
    }

    private fun shown(config: RatingDialog.Config) = RatingDialog(activity, config).apply { show() }

    @Test
    fun highRatingOpensStorePageAndDialogStaysAway() {
        val dialog = ratingFromTheRemote()
        assertTrue(dialog.isShowing)

        // Setting the rating fires the bar's listener; with 4 stars the dialog opens the store
        // page and dismisses itself.
        dialog.ratingBar.rating = 4f

        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${activity.packageName}", store.dataString)
        assertFalse(dialog.isShowing)
        // A fresh dialog on the same config stays hidden once a rating has been given.
        assertFalse(shown(dialog.config).isShowing)
    }

    @Test
    fun colourWithNoAttributeIsTheFallback() {
        // With a null attribute, resolveColor returns what the fallback lambda gives, here 7.
        assertEquals(7, AppUtils.resolveColor(com.afollestad.materialdialogs.MaterialDialog(activity), null, { 7 }, 0))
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
        // Two further calls both stay hidden, so "never" holds beyond the next check.
        assertFalse(shown(config).isShowing)
        assertFalse(shown(config).isShowing)
    }
}
