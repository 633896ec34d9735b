/*
 * Static helpers that read the runtime container's registrar. They give the local device and its
 * uuid, the local service whose sid is DEVICE_MANAGER_SID, lookups of other devices in the
 * discovery store, and log strings that accept null. createDeviceServiceClient uses them to build
 * a ServiceClient for another device's manager service.
 */
package app.common;

import app.device.DeviceCallback;
import app.device.DeviceInfo;
import app.device.DeviceServiceApi;
import app.device.DeviceServiceClient;
import app.device.ServiceInfo;
import app.runtime.ServiceRuntime;

/** Shortcuts to this device and its DeviceManager service, and log strings. */
public final class ServiceUtils {
    public static final String DEVICE_MANAGER_SID = "amzn.dmgr";

    private ServiceUtils() {
    }

    /** A copy, so callers may change it. */
    public static DeviceInfo getLocalDevice() {
        return new DeviceInfo(ServiceRuntime.getContainer().getRegistrar().localDevice);
    }

    public static String getLocalUuid() {
        return ServiceRuntime.getContainer().getRegistrar().localDevice.uuid;
    }

    /** The local DeviceManager description. */
    public static ServiceInfo getLocalService() {
        // Scans the copy made by getLocalServices, so no lock is held during the loop. The first
        // match wins, and null means no such service is registered.
        for (ServiceInfo service : ServiceRuntime.getContainer().getRegistrar().getLocalServices()) {
            if (DEVICE_MANAGER_SID.equals(service.sid)) {
                return service;
            }
        }
        return null;
    }

    public static ServiceInfo getLocalDescription() {
        return getLocalService();
    }

    public static boolean isLocalDevice(DeviceInfo device) {
        // False for a null device or a device without a uuid.
        return device != null && device.uuid != null && device.uuid.equals(getLocalUuid());
    }

    public static String deviceToString(DeviceInfo device) {
        return device == null ? "null" : device.friendlyName + " (" + device.uuid + ")";
    }

    public static String callbackToString(DeviceCallback callback) {
        // Gives "sid@name (uuid)". A null service shows as "null@…" and a null device as
        // "sid@null".
        return callback == null ? "null"
                : (callback.service == null ? null : callback.service.sid) + "@" + deviceToString(callback.device);
    }

    /** This device or a discovered one, by uuid; null when unknown. */
    public static DeviceInfo getDevice(String uuid) {
        // The local uuid is answered by the registrar's copy of this device, without asking the
        // discovery store.
        if (uuid != null && uuid.equals(getLocalUuid())) {
            return getLocalDevice();
        }
        return ServiceRuntime.getContainer().getRegistrar().discoveryStore.getDeviceInfo(uuid, true);
    }

    public static String toLogString(DeviceInfo device) {
        return deviceToString(device);
    }

    public static ServiceClient<DeviceServiceApi, DeviceServiceClient> createDeviceServiceClient(DeviceInfo device) {
        // Only sid is set, since ServiceClient takes the address from the device's routes alone.
        ServiceInfo deviceManager = new ServiceInfo();
        deviceManager.sid = DEVICE_MANAGER_SID;
        return new ServiceClient<>(new DeviceCallback(deviceManager, device), new DeviceServiceClient.Factory());
    }
}
