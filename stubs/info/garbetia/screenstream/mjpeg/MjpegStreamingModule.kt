// Stand-in for the MJPEG screen-streaming module, which no registry serves (issue 8 completes it).
package info.garbetia.screenstream.mjpeg

import app.modules.StreamingModule

/** The MJPEG streaming module: one of the streaming modules that the app can run. */
class MjpegStreamingModule : StreamingModule
