/*
 * Serves one channel, named by getChannel. It makes client transports from a ConnectionRequest and
 * server transports, plain or secure, and converts routes to connection strings and back.
 * Factories are ordered against each other through raw Comparable, and start and stop bracket a
 * factory's use. handleEvent takes ServiceEvents about changing services.
 */
package app.connection;

import app.common.ServiceEvent;
import app.device.Route;
import app.transport.Transport;
import app.transport.TransportException;
import org.apache.thrift.transport.TTransport;

/** Makes the transports of one channel ("udp"...) and turns routes into connection strings and back. */
public interface TransportFactory extends CapabilityHolder, Comparable {
    void handleEvent(ServiceEvent event);

    Transport getServerTransport() throws TransportException;

    Transport getSecureServerTransport() throws TransportException;

    String getRouteConnectionInfo(Route route);

    String getServerConnectionInfo(Transport transport, boolean withAuth) throws TransportException;

    Route getRoute(String routeName, TTransport transport);

    Route parseRoute(String channelId) throws TransportException;

    TTransport getTransport(ConnectionRequest request) throws TransportException;

    TTransport getSecureTransport(ConnectionRequest request) throws TransportException;

    String getConnectionInfo(TTransport transport) throws TransportException;

    Route getLocalRoute() throws TransportException;

    boolean isCloudTransport();

    boolean isSecure();

    String getChannel();

    void start();

    void stop();
}
