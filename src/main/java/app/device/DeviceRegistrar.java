/*
 * Holds the local device, the mutable list of local services, and the discovery store that answers
 * device queries.
 */
package app.device;

import app.discovery.DiscoveryStore;
import java.util.ArrayList;
import java.util.List;

/** This device, the services it offers, and the devices discovered so far. */
public class DeviceRegistrar {
    public final DeviceInfo localDevice;
    public final List<ServiceInfo> localServices = new ArrayList<>();
    public final DiscoveryStore discoveryStore;

    public DeviceRegistrar(DeviceInfo localDevice, DiscoveryStore discoveryStore) {
        this.localDevice = localDevice;
        this.discoveryStore = discoveryStore;
    }

    /** The filter is not used: every known device is returned. */
    public List<DeviceInfo> getKnownDevices(Object filter) {
        return discoveryStore.getDevices();
    }

    public ArrayList<ServiceInfo> getLocalServices() {
        // Copies the list while holding its own monitor, so code that changes localServices must
        // lock the same list for the copy to be consistent.
        synchronized (localServices) {
            return new ArrayList<>(localServices);
        }
    }
}
