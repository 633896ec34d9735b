/*
 * Runnable that calls the session's clearDiscoveredCache while the manager is started; when it is
 * not started, nothing is cleared and only a warning is logged.
 */
package app.jmdns;

import app.util.Logger;

public final class ClearDiscoveredCacheTask implements Runnable {
    public final JmdnsManager manager;

    public ClearDiscoveredCacheTask(JmdnsManager manager) {
        this.manager = manager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JmdnsManager jmdnsManager = this.manager;
        if (jmdnsManager.started) {
            jmdnsManager.session.clearDiscoveredCache();
        } else {
            Logger.warning("JmdnsManager", "Out of Order clearDiscoveredCache call. This should not happen", null);
        }
    }
}
