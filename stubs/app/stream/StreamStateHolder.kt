// Stand-in for the MJPEG screen-streaming module, which no registry serves.
package app.stream

import app.api.StateSource

/** Holds a stream's state and gives it as its state source. */
class StreamStateHolder(override val state: StreamState) : StateSource
