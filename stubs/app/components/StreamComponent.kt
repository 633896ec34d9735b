// Stand-in for the MJPEG screen-streaming module, which no registry serves.
package app.components

import android.graphics.Bitmap
import kotlinx.coroutines.flow.MutableSharedFlow

/** A part of a running stream that feeds it frames: the screen capture. */
interface StreamComponent {
    /** Starts putting frames into [frames]; false when there is nothing to capture. */
    fun start(frames: MutableSharedFlow<Bitmap>): Boolean

    fun stop()
}
