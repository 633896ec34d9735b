/*
 * Fixes a Builder's capability and route at construction, so later Builder edits never reach it. A
 * null route makes ServiceClient use the "inet" route.
 */
package app.common;

import app.device.Route;

/** What a connection asks for: a capability and the route to use. */
public final class ServiceRequest {
    public final String capability;
    public final Route route;

    public ServiceRequest(Builder builder) {
        this.capability = builder.capability;
        this.route = builder.route;
    }

    public static final class Builder {
        public String capability;
        public Route route;
    }
}
