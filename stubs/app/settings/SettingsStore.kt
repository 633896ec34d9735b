// Stand-in for the MJPEG screen-streaming module, which no registry serves (issue 8 completes it).
package app.settings

import android.content.Context

/** Where the streaming settings are kept, in the app context. */
class SettingsStore(val context: Context)
