/*
 * Runnable that moves the manager from stopped to started. It wires the discovery host, store and
 * registrar into the shared session, ensures a listener and a Wi-Fi multicast lock, opens a
 * JmdnsClient on the local address, starts searching and advertises the local description. The
 * started flag is set only at the end: true on success, false after an IOException.
 */
package app.jmdns;

import android.net.wifi.WifiManager;

import app.client.JmdnsClient;
import app.device.DeviceRegistrar;
import app.discovery.DiscoveryHost;
import app.discovery.DiscoveryStore;
import app.discovery.ExplorerManager;
import app.net.NetworkAddress;
import app.util.Logger;
import app.common.ServiceUtils;

import java.io.IOException;
import java.net.InetAddress;

public final class StartJmdnsTask implements Runnable {
    public final JmdnsManager manager;
    public final DiscoveryHost discoveryHost;
    public final DeviceRegistrar deviceRegistrar;

    public StartJmdnsTask(JmdnsManager manager, DiscoveryHost discoveryHost, DeviceRegistrar deviceRegistrar) {
        this.manager = manager;
        this.discoveryHost = discoveryHost;
        this.deviceRegistrar = deviceRegistrar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean z;
        JmdnsManager jmdnsManager = this.manager;
        if (jmdnsManager.started) {
            Logger.debug("JmdnsManager", "Ignoring start, already started.", null);
            return;
        }
        DiscoveryHost discoveryHost = this.discoveryHost;
        DiscoveryStore discoveryStore = ((ExplorerManager) discoveryHost).discoveryStore;
        JmdnsManager.Session session = jmdnsManager.session;
        session.discoveryHost = discoveryHost;
        session.discoveryStore = discoveryStore;
        session.deviceRegistrar = this.deviceRegistrar;
        Logger.debug("JmdnsManager", "Starting JMDNS", null);
        // A listener left from an earlier start is kept; a new MdnsServiceHandler is built only
        // when none exists.
        if (session.listener == null) {
            Logger.debug("JmdnsManager", "Fresh start, creating JmdnsServiceListener", null);
            session.listener = new MdnsServiceHandler(session.explorer, session.manager, session.discoveryHost);
        }
        try {
            WifiManager.MulticastLock multicastLock = session.multicastLock;
            // Android drops multicast packets on Wi-Fi unless a multicast lock is held; a lock is
            // created and acquired only when none is held, so repeated starts do not stack
            // acquisitions.
            if (multicastLock == null || !multicastLock.isHeld()) {
                session.multicastLock = ((WifiManager) session.context.getSystemService("wifi")).createMulticastLock("WP JMDNS Explorer");
                session.multicastLock.acquire();
                Logger.info("JmdnsManager", "Multicast Lock acquired", null);
            }
            session.client = new JmdnsClient(InetAddress.getByName(NetworkAddress.getLocalAddress()));
            // These calls go straight to the session because started is still false here, and the
            // task classes would skip them while it is false.
            session.startSearch();
            session.addDiscoveryRecord(ServiceUtils.getLocalDescription());
            z = true;
        } catch (IOException e) {
            Logger.warning("JmdnsManager", "Failed to initialize JMDNS", e);
            session.clearListeners();
            Logger.recordMetric("JMDNS_START_FAILURE", Logger.Metrics.MetricType.COUNTER, 1.0d);
            z = false;
        }
        jmdnsManager.started = z;
    }
}
