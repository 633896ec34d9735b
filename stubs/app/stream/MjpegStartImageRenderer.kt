// Stand-in for the MJPEG screen-streaming module, which no registry serves (issue 8 completes it).
package app.stream

import app.api.StateSource
import app.components.StreamComponent
import info.garbetia.screenstream.mjpeg.MjpegModuleService
import kotlinx.coroutines.flow.MutableSharedFlow

/** Draws the image that the stream shows before the first frame, into the frame flow. */
class MjpegStartImageRenderer(
    @JvmField val service: MjpegModuleService,
    val frames: MutableSharedFlow<*>,
    val component: StreamComponent,
    val resources: StreamResources,
    val stateSource: StateSource,
)
