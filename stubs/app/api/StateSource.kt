// Stand-in for the MJPEG screen-streaming module, which no registry serves.
package app.api

import app.stream.StreamState

/** Gives the state of a running stream. */
interface StateSource {
    val state: StreamState
}
