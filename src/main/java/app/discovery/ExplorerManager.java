/*
 * Keeps explorers in a static map keyed by transport id, shared by all instances and guarded by
 * the class lock, and turns explorer reports into discovery-store updates. The public deviceFound,
 * serviceFound and serviceLost methods forward to the matching listener methods. Each of those
 * writes straight through to the store, and losing a device also removes its services.
 */
package app.discovery;

import app.device.DeviceInfo;
import app.device.DeviceServiceList;
import app.device.ServiceInfo;
import java.util.HashMap;
import java.util.Map;

/**
 * Hosts the explorers: what they find goes into the discovery store, and each device resolved
 * with its services is handed to the listener.
 */
public final class ExplorerManager implements DiscoveryHost, DiscoveryListener {
    private static final Map<String, ExplorerInfo> EXPLORERS = new HashMap<>();

    public final DiscoveryController controller = new DiscoveryController();
    public final DiscoveryStore discoveryStore;
    public Listener listener;

    public interface Listener {
        void onDiscovered(ExplorerInfo explorer, DeviceServiceList device);
    }

    public ExplorerManager(DiscoveryStore discoveryStore, Listener listener) {
        this.discoveryStore = discoveryStore;
        this.listener = listener;
    }

    public static synchronized void addExplorer(ExplorerInfo explorer) {
        // A second explorer with the same transport id replaces the first.
        EXPLORERS.put(explorer.getTransportId(), explorer);
    }

    public static synchronized ExplorerInfo getExplorer(String id) {
        return EXPLORERS.get(id);
    }

    public void deviceFound(ExplorerInfo explorer, DeviceInfo device) {
        onDeviceFound(explorer, device);
    }

    public void serviceFound(ExplorerInfo explorer, ServiceInfo service, DeviceInfo device) {
        onServiceFound(explorer, service, device);
    }

    public void serviceLost(ExplorerInfo explorer, ServiceInfo service, DeviceInfo device) {
        onServiceLost(explorer, service, device);
    }

    @Override
    public boolean onDeviceFound(ExplorerInfo explorer, DeviceInfo device) {
        // Returns the store's answer: true for a new or changed device, false for an unchanged
        // repeat.
        return discoveryStore.putDevice(device);
    }

    @Override
    public void onDeviceLost(ExplorerInfo explorer, DeviceInfo device) {
        discoveryStore.removeDevice(device.uuid);
    }

    @Override
    public void onServiceFound(ExplorerInfo explorer, ServiceInfo service, DeviceInfo device) {
        // Services are stored by device uuid, so they are kept even if the device itself has not
        // been stored yet.
        discoveryStore.addService(device.uuid, service);
    }

    @Override
    public void onServiceLost(ExplorerInfo explorer, ServiceInfo service, DeviceInfo device) {
        discoveryStore.removeService(device.uuid, service);
    }
}
