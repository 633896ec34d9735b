// Stand-in for the MJPEG screen-streaming module, which no registry serves (issue 8 completes it).
package info.garbetia.screenstream.mjpeg

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** The service that runs the MJPEG stream. */
class MjpegModuleService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
