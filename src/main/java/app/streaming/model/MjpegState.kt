package app.streaming.model

import java.net.InetAddress

/** What the MJPEG stream's screen shows. */
class MjpegState {
    /** One local address that the stream is served at. */
    data class NetInterface(val address: InetAddress)
}
