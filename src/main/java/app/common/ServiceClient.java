/*
 * Opens a binary Thrift client to a remote service over a SocketTransport built from one of the
 * callback device's routes. connect picks the request's route, or else the device's "inet" route.
 * open closes any earlier transport first, so one instance holds at most one socket at a time. The
 * factory's client is cast to N, which must be a type its T implements, as DeviceServiceClient
 * implements DeviceServiceApi. open and close share the instance lock.
 */
package app.common;

import app.device.DeviceCallback;
import app.device.Route;
import app.transport.SocketTransport;
import connection.ConnectFailedException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TTransportException;

/**
 * A binary Thrift connection to the service named by a callback, over the device's "inet" route
 * (or the route of the request).
 */
public final class ServiceClient<N, T extends TServiceClient> {
    public static final int READ_TIMEOUT = 30000;
    public final DeviceCallback callback;
    public final TServiceClientFactory<T> factory;
    public SocketTransport transport;

    /** Work done through a connected client; connectFail gets the code when connecting fails. */
    public interface ServiceHandler<N> {
        void invoke(N client) throws TException;

        void connectFail(int code) throws ConnectFailedException;
    }

    /** Work for a connection with its own way of invoking (see DiscoveryCallbackHandler). */
    public interface ConnectHandler<N> {
    }

    public ServiceClient(DeviceCallback callback, TServiceClientFactory<T> factory) {
        this.callback = callback;
        this.factory = factory;
    }

    public N connect(ServiceRequest request) throws ConnectFailedException {
        Route route = request.route != null ? request.route : callback.device.routes.get("inet");
        return open(route, READ_TIMEOUT);
    }

    public N connect(int timeout) throws ConnectFailedException {
        // A null routes map gives a null route here, which open reports as ConnectFailedException
        // code 1.
        return open(callback.device.routes == null ? null : callback.device.routes.get("inet"), timeout);
    }

    @SuppressWarnings("unchecked")
    private synchronized N open(Route route, int timeout) throws ConnectFailedException {
        if (route == null) {
            throw new ConnectFailedException(1, "No route to " + callback);
        }
        close();
        // IPv4 is preferred; the IPv6 address is used only when ipv4Address is null.
        String host = route.ipv4Address != null ? route.ipv4Address : route.ipv6Address;
        transport = new SocketTransport(host, route.port, timeout, READ_TIMEOUT);
        try {
            transport.open();
        } catch (TTransportException e) {
            throw new ConnectFailedException(1, e.getMessage());
        }
        return (N) factory.getClient(new TBinaryProtocol(transport));
    }

    public synchronized void close() {
        if (transport != null) {
            transport.close();
            transport = null;
        }
    }
}
