// Stand-in for the MJPEG screen-streaming module, which no registry serves (issue 8 completes it).
package app.modules

import app.settings.Settings

/** Holds the streaming modules that the container declares, with the settings. */
class StreamingModuleManager(val modules: List<StreamingModule>, val settings: Settings)
