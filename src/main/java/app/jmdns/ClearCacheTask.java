/*
 * Runnable that empties the session's cache through clearCache while the manager is started; run
 * before start or after stop, it only logs a warning and changes nothing.
 */
package app.jmdns;

import app.util.Logger;

public final class ClearCacheTask implements Runnable {
    public final JmdnsManager manager;

    public ClearCacheTask(JmdnsManager manager) {
        this.manager = manager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JmdnsManager jmdnsManager = this.manager;
        if (jmdnsManager.started) {
            jmdnsManager.session.clearCache();
        } else {
            Logger.warning("JmdnsManager", "Out of Order clearCacheForDiscoveryManager2 call. This should not happen", null);
        }
    }
}
