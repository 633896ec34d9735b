/*
 * Callbacks for devices and services an explorer finds or loses; each call carries the explorer
 * that reported it, and only onDeviceFound returns a result.
 */
package app.discovery;

import app.device.DeviceInfo;
import app.device.ServiceInfo;

public interface DiscoveryListener extends ExplorerListener {
    /** @return true when the device is new or changed */
    boolean onDeviceFound(ExplorerInfo explorer, DeviceInfo device);

    void onDeviceLost(ExplorerInfo explorer, DeviceInfo device);

    void onServiceFound(ExplorerInfo explorer, ServiceInfo service, DeviceInfo device);

    void onServiceLost(ExplorerInfo explorer, ServiceInfo service, DeviceInfo device);
}
