// Stand-in for the MJPEG screen-streaming module, which no registry serves.
package info.garbetia.screenstream.mjpeg

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.modules.StreamingModule
import app.settings.Settings
import app.state.StreamModel
import app.streaming.MjpegStreamingFragment
import app.streaming.model.MjpegState
import java.net.InetAddress
import java.net.NetworkInterface
import kotlinx.coroutines.flow.MutableStateFlow

/** The MJPEG streaming module: start runs MjpegModuleService, stop stops it. */
class MjpegStreamingModule : StreamingModule {
    override val id = StreamingModule.Id("MjpegStreamingModule")
    override val fragmentClass: Class<out Fragment> = MjpegStreamingFragment::class.java
    override val status = MutableStateFlow<StreamModel.Status?>(null)

    override fun start(context: Context) {
        if (status.compareAndSet(null, StreamModel.Status.Starting)) {
            context.startService(Intent(context, MjpegModuleService::class.java))
        }
    }

    override fun stop(context: Context) {
        context.stopService(Intent(context, MjpegModuleService::class.java))
    }

    /** The addresses the stream is served at: the configured one, else every address of each interface that is up. */
    fun netInterfaces(settings: Settings): List<MjpegState.NetInterface> =
        if (settings.serverAddress.isNotEmpty()) {
            listOf(MjpegState.NetInterface(InetAddress.getByName(settings.serverAddress)))
        } else {
            NetworkInterface.getNetworkInterfaces().toList().filter { it.isUp && !it.isLoopback }
                .flatMap { it.inetAddresses.toList() }.map { MjpegState.NetInterface(it) }
        }
}
