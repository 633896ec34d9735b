/*
 * Keeps one process-wide watcher of the default network and fans connectivity changes out to a set
 * of Glide ConnectivityListener objects. ConnectivityState holds the last known connected flag and
 * a NetworkCallback whose onAvailable and onLost post a NetworkStateTask to the main thread. That
 * task updates the flag and, only on a change, calls the state's listener, which copies the
 * listener set under the monitor's lock and notifies each entry. registerCallback seeds the flag
 * and registers the callback, but does nothing while the set is empty or after a successful
 * registration.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import com.bumptech.glide.manager.ConnectivityMonitor.ConnectivityListener;
import com.bumptech.glide.util.GlideSuppliers;
import com.bumptech.glide.util.GlideSuppliers.GlideSupplier;
import com.bumptech.glide.util.Util;

public final class ConnectivityMonitor {
    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully built
     * monitor.
     */
    public static volatile ConnectivityMonitor instance;
    public final HashSet listeners;
    /**
     * Set only on successful registration, so after a failure the next registerCallback call tries
     * again.
     */
    public boolean registered;
    public final ConnectivityState state;

    public static final class ContextServiceSupplier implements GlideSupplier<ConnectivityManager> {
        public final Context context;

        public ContextServiceSupplier(Context context) {
            this.context = context;
        }

        @Override // GlideSupplier
        public ConnectivityManager get() {
            // Wrapped in a memoizing supplier in the constructor, so the service is fetched on
            // first use rather than when the monitor is built.
            return (ConnectivityManager) context.getSystemService("connectivity");
        }
    }

    public static final class ConnectivityState {
        /**
         * Seeded by registerCallback and then updated on the main thread by NetworkStateTask.
         */
        public boolean connected;
        public final GlideSupplier<ConnectivityManager> connectivityProvider;
        public final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override // android.net.ConnectivityManager.NetworkCallback
            public void onAvailable(@NonNull Network network) {
                // Posted to the main thread because NetworkStateTask asserts that it runs there.
                Util.postOnUiThread(new NetworkStateTask(ConnectivityState.this, true));
            }

            @Override // android.net.ConnectivityManager.NetworkCallback
            public void onLost(@NonNull Network network) {
                Util.postOnUiThread(new NetworkStateTask(ConnectivityState.this, false));
            }
        };
        public final ConnectivityListener listener;

        public ConnectivityState(GlideSupplier<ConnectivityManager> connectivityProvider, ConnectivityListener listener) {
            this.connectivityProvider = connectivityProvider;
            this.listener = listener;
        }
    }

    public ConnectivityMonitor(@NonNull Context context) {
        this.listeners = new HashSet();
        ConnectivityState state = new ConnectivityState(GlideSuppliers.memorize(new ContextServiceSupplier(context)), new ConnectivityListener() {
            @Override // ConnectivityListener
            public void onConnectivityChanged(boolean isConnected) {
                Util.assertMainThread();
                ArrayList listeners;
                synchronized (ConnectivityMonitor.this) {
                    // The copy is made under the lock, and the loop runs on the copy outside it,
                    // so the set can change during notification without disturbing this loop.
                    listeners = new ArrayList(ConnectivityMonitor.this.listeners);
                }
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    ((ConnectivityListener) it.next()).onConnectivityChanged(isConnected);
                }
            }
        });
        this.state = state;
    }

    public static ConnectivityMonitor getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (ConnectivityMonitor.class) {
                if (instance == null) {
                    // The application context is kept instead of the caller's, so the static
                    // instance holds no Activity.
                    instance = new ConnectivityMonitor(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final void registerCallback() {
        if (this.registered || this.listeners.isEmpty()) {
            return;
        }
        ConnectivityState state = this.state;
        // Seed the current state before listening for changes.
        Network activeNetwork = ((ConnectivityManager) state.connectivityProvider.get()).getActiveNetwork();
        boolean success = true;
        // Seeding the flag means the first callback only notifies on a real change: if the device
        // is already online, a later onAvailable sends nothing.
        state.connected = activeNetwork != null;
        try {
            ((ConnectivityManager) state.connectivityProvider.get()).registerDefaultNetworkCallback(state.networkCallback);
        } catch (RuntimeException e) {
            if (Log.isLoggable("ConnectivityMonitor", Log.WARN)) {
                Log.w("ConnectivityMonitor", "Failed to register callback", e);
            }
            // A RuntimeException from registration is logged when WARN is loggable, and registered
            // stays false.
            success = false;
        }
        this.registered = success;
    }
}
