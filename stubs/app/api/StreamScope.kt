// Stand-in for the MJPEG screen-streaming module, which no registry serves.
package app.api

/** The scope in which one stream's objects live. */
class StreamScope
