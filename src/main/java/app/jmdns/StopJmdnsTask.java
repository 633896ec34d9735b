/*
 * Runnable that tears down a started manager: it unregisters advertised services, closes the
 * client, reports devices as lost, empties both caches and drops the session's references, and
 * sets started to false last.
 */
package app.jmdns;

import app.discovery.DiscoveryUtil;
import app.util.Logger;

import java.io.IOException;

public final class StopJmdnsTask implements Runnable {
    public final JmdnsManager manager;

    public StopJmdnsTask(JmdnsManager manager) {
        this.manager = manager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JmdnsManager jmdnsManager = this.manager;
        if (!jmdnsManager.started) {
            Logger.debug("JmdnsManager", "Ignoring stop, already stopped.", null);
            return;
        }
        JmdnsManager.Session session = jmdnsManager.session;
        session.deviceInfo = null;
        session.lastServiceInfo = null;
        // Unregister and close failures are only logged, and teardown goes on to the remaining
        // steps.
        try {
            session.client.unregisterAllServices();
        } catch (Exception e) {
            Logger.warning("JmdnsManager", "failed unregistering service", e);
        }
        try {
            Logger.debug("JmdnsManager", "Stopping JMDNS", null);
            session.client.close();
        } catch (IOException e2) {
            Logger.warning("JmdnsManager", "Failed to stop JMDNS", e2);
            Logger.recordMetric("JMDNS_STOP_FAILURE", Logger.Metrics.MetricType.COUNTER, 1.0d);
        } finally {
            // Listeners are cleared whether or not close succeeded.
            session.clearListeners();
        }
        // This must run before discoveryHost and deviceRegistrar are nulled below, because it
        // uses both.
        DiscoveryUtil.handleLostDevices(session.explorer, session.discoveryHost, session.deviceRegistrar);
        session.clearDiscoveredCache();
        session.client = null;
        session.discoveryHost = null;
        session.discoveryStore = null;
        session.deviceRegistrar = null;
        session.clearCache();
        // Only from here do the guarded tasks treat the manager as stopped, and a later
        // StartJmdnsTask is accepted.
        jmdnsManager.started = false;
    }
}
