/*
 * Keeps mDNS records in a map keyed by service name. Every method is synchronized on the store, so
 * calls from several threads do not interleave.
 */
package app.store;

import app.jmdns.MdnsRecord;
import java.util.HashMap;
import java.util.Map;

/** The mDNS records seen so far, by service instance name. */
public final class RecordStore {
    public final Map<String, MdnsRecord> records = new HashMap<>();

    public synchronized MdnsRecord find(String serviceId, String uuid) {
        // A linear scan. With several matches, which one is returned follows HashMap iteration
        // order, which is unspecified.
        for (MdnsRecord record : records.values()) {
            if (record.serviceId.equals(serviceId) && record.uuid.equals(uuid)) {
                return record;
            }
        }
        return null;
    }

    /** Replaces the old record by the new one, under the new one's name. */
    public synchronized void update(MdnsRecord old, MdnsRecord record) {
        // If the name changed, the old key is dropped; if it did not, the entry is simply
        // replaced.
        records.remove(old.serviceName);
        records.put(record.serviceName, record);
    }

    public synchronized MdnsRecord get(String serviceName) {
        return records.get(serviceName);
    }

    public synchronized void clear() {
        records.clear();
    }
}
