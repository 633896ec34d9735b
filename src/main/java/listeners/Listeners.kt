/*
 * Same aliases as package listener, so either import yields identical types.
 */
package listeners

typealias ConnectionCallback = app.listener.ConnectionCallback
typealias DeviceListener = app.listener.DeviceListener
