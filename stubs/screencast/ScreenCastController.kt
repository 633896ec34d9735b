// Stand-in for the MJPEG module's screen-cast controller (the device's screen capture), which no
// registry serves: it holds only the context the capture runs in.
package screencast

import android.content.Context

class ScreenCastController(@JvmField val context: Context)
