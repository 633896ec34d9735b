/*
 * Aliases only: both names are the app.listener types, not new types.
 */
package listener

typealias ConnectionCallback = app.listener.ConnectionCallback
typealias DeviceListener = app.listener.DeviceListener
