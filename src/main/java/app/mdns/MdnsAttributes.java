/*
 * Copies the TXT map, so edits to attributes never reach the ServiceDetails it came from; a null
 * map gives an empty one. parseIntOrDefault reads TXT numbers leniently.
 */
package app.mdns;

import app.dns.ServiceDetails;
import app.jmdns.MdnsRecord;
import java.util.HashMap;

/** The TXT pairs of a resolved service, with the record its name parsed into. */
public final class MdnsAttributes {
    public final HashMap<String, String> attributes;
    public final MdnsRecord record;

    public MdnsAttributes(ServiceDetails details, MdnsRecord record) {
        this.attributes = details.txt == null ? new HashMap<String, String>() : new HashMap<>(details.txt);
        this.record = record;
    }

    /**
     * Trims before parsing, so " 5 " gives 5. null, "5a", or a number beyond int range gives
     * fallback.
     */
    public static int parseIntOrDefault(String value, int fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
