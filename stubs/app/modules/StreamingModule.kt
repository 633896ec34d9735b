// Stand-in for the MJPEG screen-streaming module, which no registry serves (issue 8 completes it).
package app.modules

/** A way of streaming the screen. */
interface StreamingModule
