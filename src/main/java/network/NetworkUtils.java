/*
 * Only holds LocalAddress, which pairs an interface's display name with one of its addresses; the
 * outer class has a private constructor.
 */
package network;

import java.net.InetAddress;

/** This device's network interfaces and their addresses. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** One address of a local network interface, with the interface's display name. */
    public static final class LocalAddress {
        public final String interfaceName;
        public final InetAddress address;

        public LocalAddress(String interfaceName, InetAddress address) {
            this.interfaceName = interfaceName;
            this.address = address;
        }

        @Override
        public String toString() {
            return interfaceName + " " + address.getHostAddress();
        }
    }
}
