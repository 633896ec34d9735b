/*
 * A plain holder of two public, mutable hash sets that callers fill and read directly. The
 * constructor gives both sets the same initial capacity.
 */
package app.discovery;

import app.device.ServiceInfo;
import java.util.HashSet;
import java.util.Set;

/** The service ids still expected and the services found besides them. */
public final class ServiceSets {
    public final Set<String> sids;
    public final Set<ServiceInfo> services;

    public ServiceSets(int capacity) {
        this.sids = new HashSet<>(capacity);
        this.services = new HashSet<>(capacity);
    }
}
