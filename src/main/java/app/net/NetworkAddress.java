/*
 * Finds this device's LAN address by walking the network interfaces in the order the platform
 * enumerates them.
 */
package app.net;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/** This device's address on the local network. */
public final class NetworkAddress {
    private NetworkAddress() {
    }

    /** The first IPv4 address of an interface that is up and not loopback; else null. */
    public static String getLocalAddress() throws SocketException {
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            // Down and loopback interfaces are skipped; any other interface that is up counts,
            // whatever its kind.
            if (!nif.isUp() || nif.isLoopback()) {
                continue;
            }
            for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                if (address instanceof Inet4Address) {
                    // Returns on the first IPv4 address. IPv6 addresses are passed over, so an
                    // interface with only IPv6 contributes nothing.
                    return address.getHostAddress();
                }
            }
        }
        return null;
    }
}
