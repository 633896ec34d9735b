/*
 * Overwrites the host name of the device's inet route. It does nothing when the device has no
 * routes map, has no inet route, or the address is blank.
 */
package app.helper;

import app.device.DeviceInfo;
import app.device.Route;
import app.text.StringUtils;

/** Applies the "ad" TXT value, the host name the device gives, to its inet route. */
public final class DeviceAddressHelper {
    private DeviceAddressHelper() {
    }

    public static void setAddress(DeviceInfo device, String address) {
        Route route = device.routes == null ? null : device.routes.get("inet");
        if (route != null && !StringUtils.isBlank(address)) {
            route.hostName = address;
        }
    }
}
