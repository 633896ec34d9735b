/*
 * Pairs the work to run on a connected service-event client with the handling for a failed
 * connection; invoke may throw TException and connectFail may throw ConnectFailedException.
 */
package app.discovery;

import app.common.ServiceClient;
import app.device.ServiceEvents;
import connection.ConnectFailedException;
import org.apache.thrift.TException;

/** Work done through a service discovery callback; invoke returns true once it is done. */
public interface DiscoveryCallbackHandler extends ServiceClient.ConnectHandler<ServiceEvents.ServiceEventListener> {
    boolean invoke(ServiceEvents.ServiceEventListener client) throws TException;

    void connectFail(int code) throws ConnectFailedException;
}
