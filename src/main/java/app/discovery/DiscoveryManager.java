/*
 * Keeps, per callback id, the service filters that callback registered, and ties the callback's
 * connection to that list: adding a filter sets the connection up, and removing the last filter
 * drops it. Adding and removing are synchronized on the manager. refresh takes the store's devices
 * at call time and then matches their services on the connection's executor.
 */
package app.discovery;

import app.device.DeviceCallback;
import app.device.DeviceInfo;
import app.device.FilterHandler;
import app.device.ServiceEvents;
import app.device.ServiceInfo;
import app.util.Logger;
import filter.ServiceFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.TException;

/**
 * The filter service (see FilterProcessor): local callbacks register service filters, and refresh
 * reports the discovered services that match to the callback through ServiceEvents.
 */
public final class DiscoveryManager implements FilterHandler {
    public final DiscoveryStore discoveryStore;
    public final CallbackConnectionCache callbacks =
            new CallbackConnectionCache(new Class<?>[]{ServiceEvents.ServiceEventListener.class});
    /**
     * Keyed by CallbackConnectionCache.getCallbackId, so one callback maps to one list; duplicates
     * are kept, so a filter added twice needs two removals.
     */
    private final Map<String, List<ServiceFilter>> filters = new HashMap<>();

    public DiscoveryManager(DiscoveryStore discoveryStore) {
        this.discoveryStore = discoveryStore;
    }

    /** Keeps the filter for the callback, whose connection is set up with its first filter. */
    public synchronized void addServiceFilter(HashMap<String, String> filter, DeviceCallback callback) {
        callbacks.addConnection(callback, new ServiceEvents.ServiceEventClient.ServiceEventClientFactory(),
                ServiceEvents.ServiceEventListener.class);
        String id = CallbackConnectionCache.getCallbackId(callback);
        if (!filters.containsKey(id)) {
            filters.put(id, new ArrayList<ServiceFilter>());
        }
        filters.get(id).add(new ServiceFilter(filter));
    }

    /** The callback's connection goes with its last filter. */
    public synchronized void removeServiceFilter(ServiceFilter filter, DeviceCallback callback) {
        String id = CallbackConnectionCache.getCallbackId(callback);
        List<ServiceFilter> known = filters.get(id);
        // remove takes out one equal filter; an unknown callback or a filter that was never added
        // changes nothing and keeps the connection.
        if (known != null && known.remove(filter) && known.isEmpty()) {
            filters.remove(id);
            callbacks.removeCallback(callback);
        }
    }

    /**
     * Reports each discovered service that matches the filter with serviceAdded, then
     * discoveryComplete, on the callback's own thread. False when the callback has no filter.
     */
    public boolean refresh(HashMap<String, String> filter, DeviceCallback callback) {
        CallbackConnectionCache.ConnectionEntry entry = callbacks.getConnection(callback);
        // A callback without a connection entry gets no events and a false result; the match
        // filter is built only after this check.
        if (entry == null) {
            return false;
        }
        final ServiceFilter match = new ServiceFilter(filter);
        // The device list is a snapshot taken now, while each device's services are read later on
        // the executor, so the services may change in between.
        final List<DeviceInfo> devices = discoveryStore.getDevices();
        entry.executor.execute(callbacks.new DiscoveryCallbackInvoker(callback, new DiscoveryCallbackHandler() {
            @Override
            public boolean invoke(ServiceEvents.ServiceEventListener client) throws TException {
                for (DeviceInfo device : devices) {
                    for (ServiceInfo service : discoveryStore.getServices(device.uuid)) {
                        if (match.matches(service)) {
                            client.serviceAdded(device, service, null);
                        }
                    }
                }
                // discoveryComplete is sent even when nothing matched, so a connected callback
                // always learns that the refresh has ended.
                client.discoveryComplete(null);
                return true;
            }

            @Override
            public void connectFail(int code) {
                // A failed connection is only logged with its code; refresh has already returned
                // true by then.
                Logger.warning("DiscoveryManager", "Refresh not delivered, code " + code, null);
            }
        }, entry));
        return true;
    }
}
