/*
 * Checks the Application's onCreate, which Robolectric runs before each test. A line logged
 * through XLog must land in a daily file in the cache directory. Koin must be started with the app
 * as its context, a SettingsStore on that context, and the named MJPEG module as the
 * StreamingModuleManager's only module. A second onCreate must fail with StartException carrying
 * Koin's message. After each test Koin is stopped and startedKoin cleared, so the next application
 * can start it again.
 */
package com.fendalio.stick.tv.remote.control

import android.content.Context
import app.dispatch.AppUtils
import app.modules.StreamingModuleManager
import app.settings.SettingsStore
import errors.StartException
import info.garbetia.screenstream.mjpeg.MjpegStreamingModule
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import xlog.XLog

@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {
    private val app get() = RuntimeEnvironment.getApplication() as Application

    @After
    fun stopContainer() {
        GlobalContext.stopKoin()
        AppUtils.startedKoin = null
    }

    @Test
    fun startRunsWholeWithDailyLogFileAndContainer() {
        XLog.debug("started")
        // The log name is the current date as yyyy-MM-dd in Locale.US, a dash, the application's
        // hashCode and ".log".
        val name = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()) + "-" + app.hashCode() + ".log"
        val log = File(app.cacheDir, name)
        // Entries take the form "|D|SSApp|" plus the message for a debug line.
        assertTrue(log.readText().contains("|D|SSApp|started"))

        val koin = GlobalContext.get()
        assertSame(AppUtils.startedKoin, koin)
        assertSame(app, koin.get<Context>())
        assertSame(app, koin.get<SettingsStore>().context)
        val mjpeg = koin.get<MjpegStreamingModule>(named("MjpegStreamingModule"))
        assertEquals(listOf(mjpeg), koin.get<StreamingModuleManager>().modules)
    }

    @Test
    fun secondStartThrows() {
        val error = assertThrows(StartException::class.java) { app.onCreate() }
        assertEquals("A Koin Application has already been started", error.message)
    }
}
