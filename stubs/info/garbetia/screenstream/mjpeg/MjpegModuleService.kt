// Stand-in for the MJPEG screen-streaming module, which no registry serves.
package info.garbetia.screenstream.mjpeg

import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.os.IBinder
import app.api.StateSource
import app.api.StreamScope
import app.settings.Settings
import app.state.StreamModel
import app.stream.MjpegStartImageRenderer
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The service that runs the MJPEG stream: one StreamScope per stream, holding the server, the
 * screen capture and the start-image renderer; destroying the service stops them.
 */
class MjpegModuleService : Service() {
    private var scope: Scope? = null
    private val module get() = GlobalContext.get().get<MjpegStreamingModule>(named("MjpegStreamingModule"))

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (scope == null) {
            try {
                startStream()
            } catch (e: Exception) {
                onDestroy()
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }

    private fun startStream() {
        val koin = GlobalContext.get()
        val settings = koin.get<Settings>()
        val scope = koin.createScope("MjpegStream@${hashCode()}", named<StreamScope>(), ScreenCapture()).also { scope = it }
        val frames = MutableSharedFlow<Bitmap>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        scope.get<StateSource>().state.running += MjpegServer(frames, settings.serverAddress, settings.serverPort)
        scope.get<MjpegStartImageRenderer> { parametersOf(this, frames) }
        module.status.value = StreamModel.Status.Active
    }

    override fun onDestroy() {
        scope?.let {
            it.get<StateSource>().state.close()
            it.close()
        }
        scope = null
        module.status.value = null
        super.onDestroy()
    }
}
