/*
 * Starts a MediaServer on a free loopback port and checks it over HttpURLConnection. The tests
 * cover the whole file, byte ranges, an out-of-range request, closing, and the 404 given when no
 * file path is set.
 */
package app.media

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.ByteArrayInputStream
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import kotlin.random.Random

/** The phone's media server: the copied file for any path, with type, length and byte ranges. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaServerTest {
    /**
     * Every request uses the same path, and a Range header is sent only when one is given.
     */
    private fun get(port: Int, range: String? = null): HttpURLConnection =
        (URL("http://127.0.0.1:$port/any/path").openConnection() as HttpURLConnection).apply {
            range?.let { setRequestProperty("Range", it) }
        }

    @Test
    fun servesTheCopiedFileWholeAndByRangeUntilClosed() {
        val context = RuntimeEnvironment.getApplication()
        val bytes = Random(7).nextBytes(10000)
        val file = FileCopier.copyToFile(context, ByteArrayInputStream(bytes))
        // Binding port 0 and closing the socket at once yields a free port for the server.
        val port = ServerSocket(0).use { it.localPort }
        val server = MediaServer(context, file.path, "video/mp4", port).apply { host = "127.0.0.1" }
        server.start()

        get(port).run {
            assertEquals(200, responseCode)
            assertEquals("video/mp4", contentType)
            assertEquals(10000, contentLength)
            assertArrayEquals(bytes, inputStream.readBytes())
        }
        get(port, "bytes=9000-").run {
            assertEquals(206, responseCode)
            // For bytes=9000- on 10000 bytes the range ends at the last byte, 9999, so 1000 bytes
            // come back.
            assertEquals("bytes 9000-9999/10000", getHeaderField("Content-Range"))
            assertArrayEquals(bytes.copyOfRange(9000, 10000), inputStream.readBytes())
        }
        // A suffix range of 100 counts back from the end: 10000 - 100 = 9900, so bytes 9900 to
        // 9999.
        assertArrayEquals(bytes.copyOfRange(9900, 10000), get(port, "bytes=-100").inputStream.readBytes())
        // Start 20000 lies past the 10000-byte length, so the answer is 416.
        assertEquals(416, get(port, "bytes=20000-").responseCode)

        // Closing the server socket ends the serving thread; after that a connect is refused.
        server.serverSocket.close()
        server.serverThread.join(2000)
        try {
            get(port).responseCode
            throw AssertionError("still serving after close")
        } catch (expected: ConnectException) {
        }
    }

    @Test
    fun answers404WithoutAFile() {
        val port = ServerSocket(0).use { it.localPort }
        val server = MediaServer(RuntimeEnvironment.getApplication(), null, "image/png", port).apply { host = "127.0.0.1" }
        server.start()
        assertEquals(404, get(port).responseCode)
        server.serverSocket.close()
    }
}
