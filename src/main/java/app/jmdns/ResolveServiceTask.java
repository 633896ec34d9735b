/*
 * Runnable that carries one resolve request (service type, name and subtype) and forwards it to
 * the session's client when run on a started manager.
 */
package app.jmdns;

import app.util.Logger;

public final class ResolveServiceTask implements Runnable {
    public final JmdnsManager manager;
    public final String serviceType;
    public final String serviceName;
    public final String subtype;

    public ResolveServiceTask(JmdnsManager manager, String serviceType, String serviceName, String subtype) {
        this.manager = manager;
        this.serviceType = serviceType;
        this.serviceName = serviceName;
        this.subtype = subtype;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JmdnsManager jmdnsManager = this.manager;
        // When the manager is not started, the request is dropped without logging; StopJmdnsTask
        // sets the client to null at that point.
        if (jmdnsManager.started) {
            JmdnsManager.Session session = jmdnsManager.session;
            String str = this.serviceType;
            String str2 = this.serviceName;
            String str3 = this.subtype;
            Logger.debug("JmdnsManager", String.format("Requesting to resolve service Service Type: %s Service Name: %s Subtype: %s", str, str2, str3), null);
            session.client.resolveService(str, str2, str3);
        }
    }
}
