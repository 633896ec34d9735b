/*
 * Fields are set once in the constructor. The address array and the TXT map are kept as passed,
 * not copied, so the getters hand back the same array the caller gave.
 */
package app.dns;

import java.net.InetAddress;
import java.util.Map;

/** A resolved mDNS service: its addresses, the interface it was seen on and its TXT pairs. */
public final class ServiceDetails {
    public final InetAddress[] addresses;
    public final String interfaceName;
    /**
     * May be null; MdnsAttributes treats a null map as having no pairs.
     */
    public final Map<String, String> txt;

    public ServiceDetails(InetAddress[] addresses, String interfaceName, Map<String, String> txt) {
        this.addresses = addresses;
        this.interfaceName = interfaceName;
        this.txt = txt;
    }

    public InetAddress[] getAddresses() {
        return addresses;
    }

    public String getInterfaceName() {
        return interfaceName;
    }
}
