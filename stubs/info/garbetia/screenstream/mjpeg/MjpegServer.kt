// Stand-in for the MJPEG screen-streaming module, which no registry serves.
package info.garbetia.screenstream.mjpeg

import android.graphics.Bitmap
import io.ktor.http.ContentType
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer
import io.ktor.server.plugins.defaultheaders.a_5
import io.ktor.server.response.respondBytesWriter
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.routing
import io.ktor.utils.io.writeFully
import java.io.ByteArrayOutputStream
import java.io.Closeable
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.runBlocking

/** Serves the page at / and the frames as a multipart JPEG stream at /stream.mjpeg, on Ktor's CIO engine. */
class MjpegServer(frames: SharedFlow<Bitmap>, address: String, port: Int) : Closeable {
    private val server = embeddedServer(CIO, port = port, host = address.ifEmpty { "0.0.0.0" }) {
        install(a_5)
        routing {
            get("/") { call.respondText(PAGE, ContentType.Text.Html) }
            get("/stream.mjpeg") {
                call.respondBytesWriter(ContentType.parse("multipart/x-mixed-replace; boundary=$BOUNDARY")) {
                    frames.collect { frame ->
                        val jpeg = ByteArrayOutputStream().also { frame.compress(Bitmap.CompressFormat.JPEG, 80, it) }.toByteArray()
                        writeFully("--$BOUNDARY\r\nContent-Type: image/jpeg\r\nContent-Length: ${jpeg.size}\r\n\r\n".toByteArray())
                        writeFully(jpeg)
                        writeFully("\r\n".toByteArray())
                        flush()
                    }
                }
            }
        }
    }.start(wait = false)

    /** The port it serves on (the one asked for, or the one picked for 0). */
    val port: Int = runBlocking { server.engine.resolvedConnectors().first().port }

    override fun close() = server.stop(100, 1000)

    private companion object {
        const val BOUNDARY = "frame"
        const val PAGE = "<!DOCTYPE html><html><head><title>Screen mirroring</title></head>" +
            "<body style=\"margin:0;background:#000\"><img src=\"stream.mjpeg\" style=\"width:100%\"></body></html>"
    }
}
