// Stand-in for the MJPEG screen-streaming module, which no registry serves (issue 8 completes it).
package app.components

/** A part of a running stream. */
interface StreamComponent
