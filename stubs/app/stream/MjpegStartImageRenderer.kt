// Stand-in for the MJPEG screen-streaming module, which no registry serves.
package app.stream

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import app.api.StateSource
import app.components.StreamComponent
import com.fendalio.stick.tv.remote.control.R
import info.garbetia.screenstream.mjpeg.MjpegModuleService
import java.io.Closeable
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Starts the screen capture on its own looper and, when the platform gives no capture, puts the
 * start image into the frame flow instead. It joins the stream's running pieces, so the stream's
 * stop ends it.
 */
class MjpegStartImageRenderer(
    @JvmField val service: MjpegModuleService,
    val frames: MutableSharedFlow<Bitmap>,
    val component: StreamComponent,
    val resources: StreamResources,
    val stateSource: StateSource,
) : HandlerThread("MjpegStartImageRenderer"), Handler.Callback, Closeable {

    init {
        stateSource.state.running += this
        start()
        Handler(looper, this).sendEmptyMessage(START)
    }

    override fun handleMessage(msg: Message): Boolean {
        if (!component.start(frames)) frames.tryEmit(startImage())
        return true
    }

    /**
     * The start image: logo and caption on a dark background, 600x400. The same drawing as
     * ViewBindingSupplier's default case, the app's renderer lambda.
     */
    private fun startImage(): Bitmap {
        val bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawRGB(19, 43, 66)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 24f; color = -1 }
        val bytes = service.assets.open("logo.png").use { it.readBytes() }
        val logo = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        canvas.drawBitmap(Bitmap.createScaledBitmap(logo, 256, 256, true), 172f, 16f, paint)
        val caption = resources.context.getString(R.string.mjpeg_start_image_text)
        val bounds = Rect()
        paint.getTextBounds(caption, 0, caption.length, bounds)
        canvas.drawText(caption, (bitmap.width - bounds.width()) / 2f, 324f, paint)
        return bitmap
    }

    override fun close() {
        component.stop()
        quitSafely()
    }

    private companion object {
        const val START = 1
    }
}
