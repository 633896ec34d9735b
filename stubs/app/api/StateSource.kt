// Stand-in for the MJPEG screen-streaming module, which no registry serves (issue 8 completes it).
package app.api

/** Gives the state of a running stream. */
interface StateSource
