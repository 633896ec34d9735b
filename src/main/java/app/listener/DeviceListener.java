/*
 * isConnected must be implemented; onNotify is optional, with an empty default.
 */
package app.listener;

/**
 * Told by CastManager when a device becomes ready.
 */
public interface DeviceListener {
    void isConnected();

    default void onNotify() {
    }
}
