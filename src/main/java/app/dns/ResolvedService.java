/*
 * An immutable pair of an instance name and its resolved details. The getters return the stored
 * references, so the details object is shared with whoever built it.
 */
package app.dns;

/** A service instance name with what resolving it gave. */
public final class ResolvedService {
    public final String serviceName;
    public final ServiceDetails details;

    public ResolvedService(String serviceName, ServiceDetails details) {
        this.serviceName = serviceName;
        this.details = details;
    }

    public String getServiceName() {
        return serviceName;
    }

    public ServiceDetails getDetails() {
        return details;
    }
}
