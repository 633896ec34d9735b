/*
 * Holds discovered devices by uuid and each uuid's service list, with every method synchronized on
 * the store. Lists passed in or returned are copies, so callers cannot change the store's lists
 * through them; DeviceInfo and ServiceInfo objects themselves are shared.
 */
package app.discovery;

import app.device.DeviceInfo;
import app.device.ServiceInfo;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Discovered devices and their services, by device uuid. */
public final class DiscoveryStore {
    public static final Comparator<ServiceInfo> SERVICE_COMPARATOR = new Comparator<ServiceInfo>() {
        @Override
        public int compare(ServiceInfo a, ServiceInfo b) {
            // String.valueOf turns a null sid into the text null, so compare never throws; sids
            // sort in natural String order.
            return String.valueOf(a.sid).compareTo(String.valueOf(b.sid));
        }
    };

    private final Map<String, DeviceInfo> devices = new HashMap<>();
    private final Map<String, List<ServiceInfo>> services = new HashMap<>();

    public synchronized List<DeviceInfo> getDevices() {
        return new ArrayList<>(devices.values());
    }

    /** @return true when the device was not known or has changed */
    public synchronized boolean putDevice(DeviceInfo device) {
        // put replaces any older entry, and the result compares with isEqualTo, so storing an
        // unchanged device again returns false.
        DeviceInfo old = devices.put(device.uuid, device);
        return old == null || !old.isEqualTo(device);
    }

    public synchronized void removeDevice(String uuid) {
        devices.remove(uuid);
        // Removing a device also drops its service list.
        services.remove(uuid);
    }

    /** The uuid's device, or null; a copy without routes when withRoutes is false. */
    public synchronized DeviceInfo getDeviceInfo(String uuid, boolean withRoutes) {
        DeviceInfo device = devices.get(uuid);
        if (device == null || withRoutes) {
            return device;
        }
        // routes are nulled on the copy only, so the stored device keeps them.
        DeviceInfo copy = new DeviceInfo(device);
        copy.routes = null;
        return copy;
    }

    /** A copy of the device's known services; empty when none are known. */
    public synchronized List<ServiceInfo> getServices(String uuid) {
        List<ServiceInfo> known = services.get(uuid);
        return known == null ? new ArrayList<ServiceInfo>() : new ArrayList<>(known);
    }

    public synchronized void putServices(String uuid, List<ServiceInfo> list) {
        services.put(uuid, list == null ? new ArrayList<ServiceInfo>() : new ArrayList<>(list));
    }

    public synchronized void addService(String uuid, ServiceInfo service) {
        List<ServiceInfo> known = services.get(uuid);
        if (known == null) {
            // Creates the list for the first service; contains uses ServiceInfo.equals, so an
            // equal service is never added twice.
            services.put(uuid, known = new ArrayList<>());
        }
        if (!known.contains(service)) {
            known.add(service);
        }
    }

    public synchronized void removeService(String uuid, ServiceInfo service) {
        List<ServiceInfo> known = services.get(uuid);
        if (known != null) {
            known.remove(service);
        }
    }
}
