/*
 * Carries one immutable route into a transport factory's getTransport calls.
 */
package app.connection;

import app.device.Route;

/** What a transport is asked for: the remote route, or null for a listening transport. */
public final class ConnectionRequest {
    public final Route route;

    public ConnectionRequest(Route route) {
        this.route = route;
    }
}
