package app.udp;

import app.text.MessageFormatter;
import app.device.DeviceInfo;
import app.device.Route;

import org.apache.thrift.transport.TTransport;
import app.transport.Transport;
import app.transport.TransportException;

import app.connection.CapabilityHolder;
import app.connection.ConnectionRequest;
import app.connection.TransportCapabilities;
import app.connection.TransportFactory;

import app.util.Logger;
import app.common.ServiceEvent;
import app.common.ServiceUtils;

import app.text.StringUtils;

import java.net.URI;
import java.net.URISyntaxException;

public final class UdpTransportFactory implements TransportFactory
{
    @Override
    public void handleEvent(ServiceEvent serviceEvent)
    {
        
    }

    @Override
    public TransportCapabilities getCapabilities()
    {
        TransportCapabilities caps = new TransportCapabilities();
        // The data channel is marked unreliable, as with plain UDP, where datagrams can be lost or
        // arrive out of order.
        caps.values.put(TransportCapabilities.Key.DATA_CHANNEL, Boolean.TRUE);
        caps.values.put(TransportCapabilities.Key.DATA_CHANNEL_RELIABILITY, Boolean.FALSE);
        return caps;
    }

    @Override
    public Transport getServerTransport() throws TransportException
    {
        return null;
    }

    @Override
    public String getRouteConnectionInfo(Route route)
    {
        // Not yet implemented. Hence return null.
        return null;
    }

    @Override
    public String getServerConnectionInfo(Transport transport, boolean withAuth) throws TransportException
    {
        throw new UnsupportedOperationException("Operation not yet implemented");
    }

    @Override
    public Transport getSecureServerTransport() throws TransportException
    {
        return null;
    }

    @Override
    public Route getRoute(String routeName, TTransport unusedTransport)
    {
        // No route available for this to make use of.
        return null;
    }

    @Override
    public Route parseRoute(String channelId) throws TransportException
    {
        if(StringUtils.isEmpty(channelId))
        {
            return null;
        }

        // The channel id is a URI of the form udp://<device uuid>:<port>
        URI uri = URI.create(channelId);

        if (!"udp".equals(uri.getScheme()))
        {
            throw new TransportException("Communication channel id :" + uri.getScheme() + " is not supported by " + this);
        }

        String deviceId = uri.getHost();
        DeviceInfo device = ServiceUtils.getDevice(deviceId);
        if (device != null && device.routes != null && device.routes.containsKey("inet"))
        {
            Route mainRoute = device.routes.get("inet");
            Route udpRoute = new Route(mainRoute);
            udpRoute.setPort(uri.getPort());

            udpRoute.setSecurePort(-1);

            return udpRoute;
        }
        throw new TransportException(MessageFormatter.concat("Device :", deviceId, " is not reacheable"));
    }

    @Override
    public TTransport getSecureTransport(ConnectionRequest request) throws TransportException
    {
        // Secure requests receive exactly the transport that getTransport builds for the same
        // request.
        return getTransport(request);
    }

    @Override
    public String getConnectionInfo(TTransport transport) throws TransportException
    {
        if (!(transport instanceof UdpReader))
        {
            throw new TransportException("Unsupported class as param");
        }

        try
        {
            UdpReader server = (UdpReader) transport;
            int port = server.socket.getLocalPort();
            if (port != -1)
            {
                URI uri = new URI("udp", null, ServiceUtils.getLocalUuid(), port, null, null, null);
                return uri.toString();
            }
            else
            {
                throw new TransportException("Transport doesn't contain a valid port");
            }
        }
        catch (URISyntaxException e)
        {
            throw new TransportException("Could not create a String connection info", e);
        }
    }

    /**
     * Without a route the request is for receiving, so an unopened UdpReader is returned. With a
     * route, a UdpWriter targets the route's IPv4 address, or its IPv6 address when no IPv4
     * address is set, at route.port. A route with neither address yields null.
     */
    @Override
    public TTransport getTransport(ConnectionRequest request) throws TransportException
    {
        TTransport transport = null;
        Route remoteRoute = request.route;
        if (remoteRoute == null)
        {
            // If No Route is provided, create a listener on any
            UdpReader reader = new UdpReader();
            return reader;
        }
        String v4Ip = remoteRoute.ipv4Address;
        String v6Ip = remoteRoute.ipv6Address;
        if (StringUtils.isEmpty(v4Ip) && StringUtils.isEmpty(v6Ip))
        {
            // No Ip address passed. Cant create a client for this.
            return null;
        }
        if (!StringUtils.isEmpty(v4Ip))
        {
            UdpWriter writer = new UdpWriter(v4Ip, remoteRoute.port);
            return writer;
        }
        else if (!StringUtils.isEmpty(v6Ip))
        {
            UdpWriter writer = new UdpWriter(v6Ip, remoteRoute.port);
            return writer;
        }
        return transport;
    }

    @Override
    public Route getLocalRoute() throws TransportException
    {
        return null;
    }

    @Override
    public boolean isCloudTransport()
    {
        return false;
    }

    @Override
    public boolean isSecure()
    {
        return false;
    }

    @Override
    public String getChannel()
    {
        return "udp";
    }

    @Override
    public int compareTo(Object another)
    {
        // Orders factories by the difference in their capabilities' priority, so a lower priority
        // sorts first; the argument must be a CapabilityHolder, or the cast throws
        // ClassCastException.
        CapabilityHolder otherFactory = (CapabilityHolder) another;
        TransportCapabilities myCaps = getCapabilities();
        TransportCapabilities otherCaps = otherFactory.getCapabilities();
        return myCaps.getPriority() - otherCaps.getPriority();
    }

    @Override
    public void start()
    {
        Logger.debug("TUDPTransportFactory", "UDP Transport factory started", null);
    }

    @Override
    public void stop()
    {
        Logger.debug("TUDPTransportFactory", "UDP Transport factory stopped", null);
    }
}
