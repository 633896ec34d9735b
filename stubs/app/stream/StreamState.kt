// Stand-in for the MJPEG screen-streaming module, which no registry serves.
package app.stream

import java.io.Closeable

/** The state of one stream: the pieces that run while it streams, closed when it stops. */
class StreamState {
    val running = mutableListOf<Closeable>()

    fun close() {
        running.reversed().forEach { it.close() }
        running.clear()
    }
}
