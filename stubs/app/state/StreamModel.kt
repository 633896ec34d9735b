// Stand-in for the MJPEG screen-streaming module, which no registry serves.
package app.state

/** What a stream reports about itself. */
class StreamModel {
    /** The state of a stream: Starting until its server serves, then Active while it streams. */
    sealed class Status {
        object Starting : Status()
        object Active : Status()
    }
}
