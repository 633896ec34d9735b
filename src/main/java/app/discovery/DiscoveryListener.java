package app.discovery;

import app.device.DeviceInfo;
import app.device.ServiceInfo;

public interface DiscoveryListener extends ExplorerListener {
    /** @return true when the device is new or changed */
    boolean onDeviceFound(ExplorerRegistry explorer, DeviceInfo device);

    void onDeviceLost(ExplorerRegistry explorer, DeviceInfo device);

    void onServiceFound(ExplorerRegistry explorer, ServiceInfo service, DeviceInfo device);

    void onServiceLost(ExplorerRegistry explorer, ServiceInfo service, DeviceInfo device);
}
