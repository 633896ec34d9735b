/*
 * Wraps one JmDNS instance created for a given local address and passes listener, registration,
 * resolve and close calls straight to it. Create it, use it, then call close once. The instance is
 * final, so a closed client cannot be reopened.
 */
package app.client;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;
import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

/** The JmDNS instance bound to one local address. */
public final class JmdnsClient {
    public final JmDNS jmdns;

    public JmdnsClient(InetAddress address) throws IOException {
        this.jmdns = JmDNS.create(address);
    }

    public void addServiceListener(String type, ServiceListener listener) {
        jmdns.addServiceListener(type, listener);
    }

    public void removeServiceListener(String type, ServiceListener listener) {
        jmdns.removeServiceListener(type, listener);
    }

    public void registerService(String type, String name, int port, Map<String, String> txt) throws IOException {
        // Weight and priority are both passed as 0, and the txt map becomes the service's text
        // record.
        jmdns.registerService(ServiceInfo.create(type, name, port, 0, 0, txt));
    }

    public void unregisterAllServices() {
        jmdns.unregisterAllServices();
    }

    /** JmDNS takes no subtype: the answer comes to the listener's serviceResolved. */
    public void resolveService(String type, String name, String subtype) {
        jmdns.requestServiceInfo(type, name);
    }

    public void close() throws IOException {
        jmdns.close();
    }
}
