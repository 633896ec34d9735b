/*
 * Runnable that hands one ServiceInfo to the session's addDiscoveryRecord when it runs, but only
 * while the manager is started; before start or after stop the call is dropped and a warning is
 * logged.
 */
package app.jmdns;

import app.device.ServiceInfo;
import app.util.Logger;

public final class AddDiscoveryRecordTask implements Runnable {
    public final JmdnsManager manager;
    public final ServiceInfo description;

    public AddDiscoveryRecordTask(JmdnsManager manager, ServiceInfo description) {
        this.manager = manager;
        this.description = description;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JmdnsManager jmdnsManager = this.manager;
        if (jmdnsManager.started) {
            jmdnsManager.session.addDiscoveryRecord(this.description);
        } else {
            Logger.warning("JmdnsManager", "Out of Order addDiscoveryRecord call. This should not happen", null);
        }
    }
}
