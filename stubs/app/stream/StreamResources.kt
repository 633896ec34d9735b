// Stand-in for the MJPEG screen-streaming module, which no registry serves.
package app.stream

import android.content.Context

/** What a stream reads from the app: strings and assets. */
class StreamResources(val context: Context)
