/*
 * Drives the mirroring screens through Robolectric as a user would, starting from the main
 * screen's Mirroring button. Before each test the MJPEG settings are pointed at a free loopback
 * port and the notification permission is granted; after it, the process-wide Koin context is
 * stopped. The tests check three things. Leaving the screen after its state is saved raises
 * nothing. A user without a purchase who has used up the free starts is sent to the purchase
 * screen. Entering a TV's code passes the stream address through a relay until the TV reads a
 * frame.
 */
package app.meldera

import app.dispatch.AppUtils
import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import app.remote2.AppHelper
import app.settings.SettingsStore
import app.ui.viewbindings.CardEditTextBinding
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.activities.main.MainActivity
import com.fendalio.stick.tv.remote.control.activities.mirroring.MirroringActivity
import com.fendalio.stick.tv.remote.control.iap.IAPActivity
import info.garbetia.screenstream.mjpeg.MjpegModuleService
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import standin.relay.CastMirrorRelay
import standin.tv.StandInTv

@RunWith(RobolectricTestRunner::class)
class MirroringScreenTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    @Before
    fun start() {
        // commit() writes synchronously, so the settings are in place before any activity reads
        // them.
        app.getSharedPreferences("mjpeg_settings", Context.MODE_PRIVATE).edit().putString(SettingsStore.SERVER_ADDRESS, "127.0.0.1")
            .putInt(SettingsStore.SERVER_PORT, ServerSocket(0).use { it.localPort }).commit()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun stop() {
        GlobalContext.stopKoin()
        AppUtils.startedKoin = null
    }

    /** Main's Mirroring button, as a user reaches web mirroring. */
    private fun openMirroring(): ActivityController<MirroringActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.btnMirroring.performClick()
        // The flag defaults to true here, so false shows the click stored it.
        assertFalse(prefs.getBoolean("KEY_CLICK_MIRRORING", true))
        val started = shadowOf(main).nextStartedActivity
        assertEquals(MirroringActivity::class.java.name, started.component!!.className)
        // Built from the intent Main started, so its extras reach the new activity; idling the
        // main looper then runs work posted during setup.
        val screen = Robolectric.buildActivity(MirroringActivity::class.java, started).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /**
     * single() fails the test unless exactly one WebMirroringFragment is attached.
     */
    private fun openedFragment(screen: ActivityController<MirroringActivity>) =
        screen.get().supportFragmentManager.fragments.filterIsInstance<WebMirroringFragment>().single()

    private fun openWebMirroring() = openedFragment(openMirroring())

    @Test
    fun leavingTheScreenAfterItsStateIsSavedDoesNotThrow() {
        // A coroutine's failure reaches the main thread's handler, which on a device ends the app.
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        val thrown = mutableListOf<Throwable>()
        // Failures are collected instead of crashing the test thread, and the original handler is
        // put back in finally.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> thrown += e }
        try {
            val screen = openMirroring()
            assertNotNull(openedFragment(screen).childFragmentManager.findFragmentById(R.id.fcv_fragment_stream_mode))
            // Destroying after saveInstanceState and then idling runs any work still posted to the
            // main looper after the state is saved, which is the case being checked.
            screen.pause().saveInstanceState(Bundle()).stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), thrown)
    }

    @Test
    fun unpaidUserPastTheFreeUsesIsSentToThePurchaseScreen() {
        // Setting the web counter to homeClickLimit puts the user at the free limit.
        prefs.edit().putInt("KEY_MIRRORING_WEB", AppHelper.homeClickLimit).commit()
        openWebMirroring().binding.startWebButton.performClick()
        assertEquals(IAPActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun codeRelayHandsTheStreamAddressToTheTvWhichReadsAFrame() {
        // The TV serves over HTTP; the relay forwards to its port, and the relay's own address
        // reaches the app through the castmirror.url property.
        val tv = StandInTv("Stand-in TV", 0, 0, 0).apply { start() }
        val relay = CastMirrorRelay(tv.httpPort())
        System.setProperty("castmirror.url", "http://127.0.0.1:${relay.start(0)}/")
        try {
            // Marks the purchase as made, passing the purchase check that the previous test runs
            // into.
            prefs.edit().putBoolean("KEY_BUY_IAP", true).commit()
            val fragment = openWebMirroring()
            fragment.binding.startWebButton.performClick()
            val dialog = fragment.loadingDialog.getBinding() as CardEditTextBinding
            dialog.editText.setText(tv.mirrorCode)
            // Typing the TV's code and clicking the dialog's text submits it, which leads the app
            // to start the MJPEG service.
            dialog.textView.performClick()
            // Robolectric does not run started services by itself, so the service is built from
            // the recorded intent and started by hand.
            Robolectric.buildService(MjpegModuleService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
            val deadline = System.currentTimeMillis() + 10_000
            // Polls every 50 ms for up to 10 seconds, since the frame arrives asynchronously.
            while (tv.mirrorFrame() == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
            assertNotNull(tv.mirrorFrame())
            // Kotlin bytes are signed, so the second byte is masked with 0xFF before it is
            // compared with 0xD8.
            assertEquals(0xD8, tv.mirrorFrame()[1].toInt() and 0xFF)
        } finally {
            relay.stop()
            tv.stop()
        }
    }
}
