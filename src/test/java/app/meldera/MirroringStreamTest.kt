/*
 * Exercises screen mirroring through the Koin container on Robolectric. Before each test,
 * startKoin loads the shared, app and MJPEG modules, and the MJPEG settings are pointed at a free
 * loopback port. After each test the container is stopped, because startKoin throws while another
 * container is running. The test sends a start command through StreamRepositoryProvider and runs
 * the service that Robolectric recorded as started. It then reads the HTML page and one multipart
 * JPEG frame over HTTP, sends Stop, and checks that the status is idle again and the port refuses
 * connections.
 */
package app.meldera

import android.app.Application
import android.content.Context
import app.di.AppKoinModule
import app.di.MjpegKoinModule
import app.media.SharedInstances
import app.settings.SettingsStore
import command.StreamCommands
import info.garbetia.screenstream.mjpeg.MjpegModuleService
import java.io.DataInputStream
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mirror.MirrorSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Mirroring through the container's repositories: the MJPEG module serves a page and JPEG frames on 127.0.0.1. */
// On the platform's Application: the container is started here as the app's start does.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class MirroringStreamTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * ServerSocket(0) lets the OS pick a free port and is closed at once, so the MJPEG server can
     * bind the same number; each test instance gets its own.
     */
    private val port = ServerSocket(0).use { it.localPort }

    @Before
    fun startContainer() {
        // The modules that the app's start (ActionLambda kind 0) loads.
        startKoin { androidContext(app); modules(SharedInstances.module, AppKoinModule.options, MjpegKoinModule.options) }
        // commit writes synchronously, so the port and address are stored before the test starts
        // the server that reads them.
        app.getSharedPreferences("mjpeg_settings", Context.MODE_PRIVATE).edit()
            .putInt(SettingsStore.SERVER_PORT, port).putString(SettingsStore.SERVER_ADDRESS, "127.0.0.1").commit()
    }

    @After
    fun stopContainer() {
        GlobalContext.stopKoin()
    }

    @Test
    fun startServesPageAndJpegFramesAndStopClosesIt() {
        val koin = GlobalContext.get()
        val status = koin.get<StatusRepositoryProvider>().mirrorStatus
        // The status moves from (false, false) to (true, false) after the start command, then to
        // (false, true) once the service has run its start command, and back to (false, false)
        // after Stop.
        assertEquals(StatusRepositoryProvider.Status(false, false), runBlocking { status.first() })

        koin.get<StreamRepositoryProvider>().send(MirrorSource.Default)
        assertEquals(StatusRepositoryProvider.Status(true, false), runBlocking { status.first() })
        // nextStartedService is the intent the start command recorded; startCommand(0, 1) runs the
        // service's onStartCommand with flags 0 and start id 1.
        val service = Robolectric.buildService(MjpegModuleService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1)
        assertEquals(StatusRepositoryProvider.Status(false, true), runBlocking { status.first() })

        val page = URL("http://127.0.0.1:$port/").openConnection() as HttpURLConnection
        assertEquals(200, page.responseCode)
        assertTrue(page.getHeaderField("Server").startsWith("Ktor/"))
        assertTrue(page.inputStream.reader().readText().contains("src=\"stream.mjpeg\""))

        val stream = URL("http://127.0.0.1:$port/stream.mjpeg").openConnection() as HttpURLConnection
        assertTrue(stream.contentType.startsWith("multipart/x-mixed-replace; boundary=frame"))
        val input = DataInputStream(stream.inputStream)
        // Reads part-header lines until the blank line that ends them, for example "--frame",
        // "Content-Type: image/jpeg", "Content-Length: N".
        val header = generateSequence { readLine(input) }.takeWhile { it.isNotEmpty() }.toList()
        assertEquals(listOf("--frame", "Content-Type: image/jpeg"), header.take(2))
        // The number after "Content-Length: " in the third header line sizes the buffer, and
        // readFully blocks until exactly that many bytes have arrived.
        val jpeg = ByteArray(header[2].removePrefix("Content-Length: ").toInt()).also { input.readFully(it) }
        // Bytes are masked with 0xFF because Kotlin's Byte is signed; a complete JPEG starts with
        // the FF D8 marker and ends with FF D9.
        assertEquals(listOf(0xFF, 0xD8), jpeg.take(2).map { it.toInt() and 0xFF })
        assertEquals(listOf(0xFF, 0xD9), jpeg.takeLast(2).map { it.toInt() and 0xFF })
        stream.disconnect()

        koin.get<StreamRepositoryProvider>().send(StreamCommands.Stop)
        // Stop only makes the app request a stop, which Robolectric records; destroy is called by
        // hand so the service's teardown runs and closes the server.
        assertEquals(MjpegModuleService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        service.destroy()
        assertEquals(StatusRepositoryProvider.Status(false, false), runBlocking { status.first() })
        // A ConnectException shows that nothing is listening on the port any more.
        assertThrows(ConnectException::class.java) { URL("http://127.0.0.1:$port/").openConnection().connect() }
    }

    /**
     * Reads one byte at a time up to LF and maps each byte to a char, which is enough for ASCII
     * headers; a trailing CR from CRLF is trimmed.
     */
    private fun readLine(input: DataInputStream): String =
        generateSequence { input.read() }.takeWhile { it != '\n'.code }.map { it.toChar() }.joinToString("").trimEnd('\r')
}
