// Stand-in for the MJPEG screen-streaming module, which no registry serves (issue 8 completes it).
package app.state

/** What a stream reports about itself. */
class StreamModel {
    /** The state of a stream; Active while it streams. */
    sealed class Status {
        object Active : Status()
    }
}
