/*
 * Immutable record of an explorer's transport id, route id and service name, with plain getters;
 * ExplorerManager keys its explorer registry by the transport id.
 */
package app.discovery;

/** An explorer: how devices are found ("mdns"), the route it yields ("inet") and what it browses. */
public final class ExplorerInfo {
    public final String transportId;
    public final String routeId;
    public final String serviceName;

    public ExplorerInfo(String transportId, String routeId, String serviceName) {
        this.transportId = transportId;
        this.routeId = routeId;
        this.serviceName = serviceName;
    }

    public String getTransportId() {
        return transportId;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getServiceName() {
        return serviceName;
    }
}
