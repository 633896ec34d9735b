/*
 * Runnable that starts the session's mDNS search via startSearch while the manager is started;
 * otherwise it logs an out-of-order warning and does nothing.
 */
package app.jmdns;

import app.util.Logger;

public final class SearchTask implements Runnable {
    public final JmdnsManager manager;

    public SearchTask(JmdnsManager manager) {
        this.manager = manager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JmdnsManager jmdnsManager = this.manager;
        if (jmdnsManager.started) {
            jmdnsManager.session.startSearch();
        } else {
            Logger.warning("JmdnsManager", "Out of Order search call. This should not happen", null);
        }
    }
}
