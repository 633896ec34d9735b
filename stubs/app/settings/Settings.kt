// Stand-in for the MJPEG screen-streaming module, which no registry serves (issue 8 completes it).
package app.settings

/** The streaming settings. */
interface Settings
