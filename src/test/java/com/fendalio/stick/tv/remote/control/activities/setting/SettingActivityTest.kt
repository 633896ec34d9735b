/*
 * Exercises SettingActivity's vibration switch and its language entry under Robolectric. The
 * switch and AppHelper.vibrateIfEnabled share the app's private SharedPreferences, named after the
 * package, under KEY_VIBRATE. The test therefore flips the switch and checks both the stored flag
 * and whether the shadow Vibrator runs. The language path goes from the settings row to
 * LanguageActivity, picks a row and saves it. It then expects KEY_LANG and KEY_POSITION to be
 * written and MainActivity to be restarted in a cleared task.
 */
package com.fendalio.stick.tv.remote.control.activities.setting

import app.dispatch.AppUtils
import android.content.Context
import android.content.Intent
import android.os.Vibrator
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.remote2.AppHelper
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.activities.main.MainActivity
import com.fendalio.stick.tv.remote.control.activities.splash_lang_intro.LanguageActivity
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Settings: the vibration switch is saved and read by a key press; the language entry restarts Main in the chosen language. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    @After
    fun stopAppContainer() {
        GlobalContext.stopKoin()
        AppUtils.startedKoin = null
    }

    /**
     * JUnit creates a new instance for each test, so every test gets its own freshly set-up
     * settings screen.
     */
    private val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
    private val prefs get() = settings.getSharedPreferences(settings.packageName, Context.MODE_PRIVATE)

    /** What a remote key press does first (RemoteFragment: AppHelper.vibrateIfEnabled), and whether the phone vibrated. */
    private fun keyPressVibrates(): Boolean {
        // Lets an earlier vibration (150 ms) end first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        AppHelper.vibrateIfEnabled(settings)
        // The shadow Vibrator reports true while a vibration's time is still running on the shadow
        // clock.
        return shadowOf(settings.getSystemService(Vibrator::class.java)).isVibrating
    }

    @Test
    fun vibrationSwitchIsSavedAndReadByKeyPress() {
        val switch = settings.findViewById<SwitchCompat>(R.id.swVibrate)
        // Vibration starts switched on, since nothing has been saved yet.
        assertTrue(switch.isChecked)
        assertTrue(keyPressVibrates())

        switch.performClick()
        // Runs anything the click posted before the stored flag is read.
        ShadowLooper.idleMainLooper()
        // The default here is true, so this passes only when false was actually written.
        assertFalse(prefs.getBoolean("KEY_VIBRATE", true))
        assertFalse(keyPressVibrates())

        // A new settings screen shows the saved state.
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertFalse(again.findViewById<SwitchCompat>(R.id.swVibrate).isChecked)
        // Turning the switch back on must bring vibration back for the next key press.
        again.findViewById<SwitchCompat>(R.id.swVibrate).performClick()
        assertTrue(keyPressVibrates())
    }

    @Test
    fun languageEntryRestartsMainInChosenLanguage() {
        settings.findViewById<TextView>(R.id.tvLanguage).performClick()
        // The intent that settings started is reused to build LanguageActivity, so the screen gets
        // the same extras.
        val toLanguage = shadowOf(settings).nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, toLanguage.component!!.className)

        val language = Robolectric.buildActivity(LanguageActivity::class.java, toLanguage).setup().get()
        val list = language.binding.recyclerView
        // A RecyclerView creates no view holders until it is measured and laid out. A 1080 by 4000
        // px layout gives room for the row at position 3 to be bound.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        // The fourth row is French.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        language.binding.saveButton.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals("fr", prefs.getString("KEY_LANG", "en"))
        // The row's position 3 is saved along with the language code.
        assertEquals(3, prefs.getInt("KEY_POSITION", 0))
        val main = shadowOf(language).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The flags are masked, so only these two are checked and any others on Main's intent are
        // ignored. Together they start Main in a new task and clear the old one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            main.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
