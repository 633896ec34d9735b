/*
 * Runnable that ends the current mDNS search. It detaches the handler from the client for the
 * active search type, then tells the discovery controller to stop tracking this explorer's service
 * name and submits a StopSearchAction for it.
 */
package app.jmdns;

import app.discovery.DiscoveryController;
import app.discovery.ExplorerManager;
import app.discovery.ExplorerInfo;
import app.discovery.StopSearchAction;
import app.util.Logger;

public final class StopSearchTask implements Runnable {
    public final JmdnsManager manager;

    public StopSearchTask(JmdnsManager manager) {
        this.manager = manager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JmdnsManager jmdnsManager = this.manager;
        if (!jmdnsManager.started) {
            Logger.warning("JmdnsManager", "Out of Order stopSearch call. This should not happen", null);
            return;
        }
        JmdnsManager.Session session = jmdnsManager.session;
        try {
            // A null searchType means no listener is registered, so a second stop skips removal.
            if (session.searchType != null) {
                session.client.removeServiceListener(session.searchType, session.listener);
                session.searchType = null;
            }
        } catch (Exception e) {
            Logger.warning("JmdnsManager", "failed removing service listener", e);
        }
        // The controller steps run even when removing the listener failed.
        DiscoveryController controller = ((ExplorerManager) session.discoveryHost).controller;
        ExplorerInfo explorer = session.explorer;
        String serviceName = explorer.getServiceName();
        controller.searchTracker.stopTracking(serviceName);
        StopSearchAction action = new StopSearchAction(explorer);
        controller.submit(action);
    }
}
