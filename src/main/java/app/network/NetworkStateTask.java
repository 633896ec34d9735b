/*
 * Applies one connectivity reading on the main thread, storing it in the shared ConnectivityState
 * and notifying that state's listener only when the value changes.
 */
package app.network;

import com.bumptech.glide.util.Util;

public final class NetworkStateTask implements Runnable {
    public final ConnectivityMonitor.ConnectivityState callback;
    public final boolean connected;

    public NetworkStateTask(ConnectivityMonitor.ConnectivityState connectivityState, boolean isConnected) {
        this.callback = connectivityState;
        this.connected = isConnected;
    }

    @Override
    public final void run() {
        ConnectivityMonitor.ConnectivityState connectivityState = callback;
        boolean isConnected = connected;
        // Throws if run off the main thread.
        Util.assertMainThread();
        boolean wasConnected = connectivityState.connected;
        connectivityState.connected = isConnected;
        // Repeated readings are dropped: true after true sends nothing, while false after true
        // sends false.
        if (wasConnected != isConnected) {
            connectivityState.listener.onConnectivityChanged(isConnected);
        }
    }
}
