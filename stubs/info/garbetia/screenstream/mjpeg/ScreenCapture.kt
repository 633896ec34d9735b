// Stand-in for the device's screen capture (MediaProjection), the device's part of mirroring: this
// host gives no capture, so the stream shows the start image.
package info.garbetia.screenstream.mjpeg

import android.graphics.Bitmap
import app.components.StreamComponent
import kotlinx.coroutines.flow.MutableSharedFlow

/** The screen capture of one stream. */
class ScreenCapture : StreamComponent {
    override fun start(frames: MutableSharedFlow<Bitmap>): Boolean = false

    override fun stop() {}
}
