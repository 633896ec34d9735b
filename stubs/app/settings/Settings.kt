// Stand-in for the MJPEG screen-streaming module, which no registry serves.
package app.settings

/** The streaming settings. */
interface Settings {
    /** The port that the stream is served on. */
    val serverPort: Int
    /** The one address to serve and show, e.g. 127.0.0.1; empty for every interface. */
    val serverAddress: String
}
