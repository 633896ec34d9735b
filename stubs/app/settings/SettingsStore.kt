// Stand-in for the MJPEG screen-streaming module, which no registry serves.
package app.settings

import android.content.Context
import android.content.SharedPreferences

/** Where the streaming settings are kept, in the app context. */
class SettingsStore(val context: Context) {
    val prefs: SharedPreferences get() = context.getSharedPreferences("mjpeg_settings", Context.MODE_PRIVATE)

    companion object {
        const val SERVER_PORT = "server_port"
        const val SERVER_ADDRESS = "server_address"
    }
}
