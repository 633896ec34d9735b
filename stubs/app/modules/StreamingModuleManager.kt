// Stand-in for the MJPEG screen-streaming module, which no registry serves.
package app.modules

import app.settings.Settings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds the streaming modules that the container declares, with the settings; the first one is active. */
class StreamingModuleManager(val modules: List<StreamingModule>, val settings: Settings) {
    val activeModuleStateFlow: StateFlow<StreamingModule?> = MutableStateFlow(modules.firstOrNull())
}
