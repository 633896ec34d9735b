/*
 * Builds and parses the underscore-joined instance name. parse reverses the constructor only when
 * the sid, uuid and hash contain no underscore. complete and state are mutable and start as false
 * and 0.
 */
package app.jmdns;

/**
 * An mDNS service instance name "sid_uuid_hash_sequence": which service on which device, a hash
 * of the device's services and a sequence number that grows when they change.
 */
public final class MdnsRecord {
    public final String serviceName;
    public final String serviceId;
    public final String uuid;
    public final String hash;
    public final int sequence;
    /** true once the device's services have been obtained */
    public boolean complete;
    /** 1 done, 2 sync by hash, 3 exchange services */
    public int state;

    public MdnsRecord(String serviceId, String uuid, String hash, int sequence) {
        this.serviceName = serviceId + "_" + uuid + "_" + hash + "_" + sequence;
        this.serviceId = serviceId;
        this.uuid = uuid;
        this.hash = hash;
        this.sequence = sequence;
    }

    /** @return null when the name does not have the four parts */
    public static MdnsRecord parse(String serviceName) {
        String[] parts = serviceName == null ? new String[0] : serviceName.split("_");
        // Split drops trailing empty pieces, so svc_u1_7f_ yields three pieces and fails here.
        // svc_u1_7f_2 parses with sequence 2, while svc_u1_7f_x fails in parseInt below.
        if (parts.length != 4 || parts[0].isEmpty() || parts[1].isEmpty() || parts[2].isEmpty()) {
            return null;
        }
        try {
            return new MdnsRecord(parts[0], parts[1], parts[2], Integer.parseInt(parts[3]));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
