/*
 * Models one service a device offers and its Thrift encoding. The two strings count as present
 * when they are non-null. Each of the five numeric fields has a presence flag in isSet: read
 * raises the flag for every numeric field it receives, and write sends a numeric field only when
 * its flag is on. A numeric value assigned directly without raising its flag is not sent. equals
 * and hashCode compare values only, so an unset field counts as 0.
 */
package app.device;

import java.io.Serializable;
import java.util.Objects;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

/** Description of one service a device offers (its "sid" and access rules). */
public final class ServiceInfo implements Serializable {
    public static final TField SID_FIELD_DESC = new TField("", (byte) 11, (short) 1);
    public static final TField FRIENDLY_NAME_FIELD_DESC = new TField("", (byte) 11, (short) 2);
    public static final TField ACCESS_LEVEL_FIELD_DESC = new TField("", (byte) 8, (short) 3);
    public static final TField SECURITY_FIELD_DESC = new TField("", (byte) 8, (short) 4);
    public static final TField FLAGS_FIELD_DESC = new TField("", (byte) 8, (short) 5);
    public static final TField VERSION_FIELD_DESC = new TField("", (byte) 6, (short) 6);
    public static final TField MIN_SUPPORTED_VERSION_FIELD_DESC = new TField("", (byte) 6, (short) 7);

    public String sid;
    public String friendlyName;
    public int accessLevel;
    public int security;
    public int flags;
    public short version;
    public short minSupportedVersion;
    /** 0 accessLevel, 1 security, 2 flags, 3 version, 4 minSupportedVersion */
    public final boolean[] isSet = new boolean[5];

    public ServiceInfo() {
    }

    public final void write(TProtocol protocol) throws TException {
        protocol.writeStructBegin(new TStruct());
        if (sid != null) {
            protocol.writeFieldBegin(SID_FIELD_DESC);
            protocol.writeString(sid);
            protocol.writeFieldEnd();
        }
        if (friendlyName != null) {
            protocol.writeFieldBegin(FRIENDLY_NAME_FIELD_DESC);
            protocol.writeString(friendlyName);
            protocol.writeFieldEnd();
        }
        // Snapshots the three int values; index i pairs ints[i] with intFields[i] and isSet[i], so
        // for example i=1 writes security only when isSet[1] is true.
        int[] ints = {accessLevel, security, flags};
        TField[] intFields = {ACCESS_LEVEL_FIELD_DESC, SECURITY_FIELD_DESC, FLAGS_FIELD_DESC};
        for (int i = 0; i < 3; i++) {
            if (isSet[i]) {
                protocol.writeFieldBegin(intFields[i]);
                protocol.writeI32(ints[i]);
                protocol.writeFieldEnd();
            }
        }
        // The two version fields are 16-bit, so they sit outside the int loop and use flags 3 and
        // 4.
        if (isSet[3]) {
            protocol.writeFieldBegin(VERSION_FIELD_DESC);
            protocol.writeI16(version);
            protocol.writeFieldEnd();
        }
        if (isSet[4]) {
            protocol.writeFieldBegin(MIN_SUPPORTED_VERSION_FIELD_DESC);
            protocol.writeI16(minSupportedVersion);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    public final void read(TProtocol protocol) throws TException {
        // read only raises flags and never clears them, so fields absent from the input keep their
        // earlier values and flags.
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            // Stops at the stop field. Each numeric branch stores the value and raises its flag
            // together, so a received 0 is written back later rather than dropped.
            if (field.type == 0) break;
            if (field.id == 1 && field.type == 11) sid = protocol.readString();
            else if (field.id == 2 && field.type == 11) friendlyName = protocol.readString();
            else if (field.id == 3 && field.type == 8) { accessLevel = protocol.readI32(); isSet[0] = true; }
            else if (field.id == 4 && field.type == 8) { security = protocol.readI32(); isSet[1] = true; }
            else if (field.id == 5 && field.type == 8) { flags = protocol.readI32(); isSet[2] = true; }
            else if (field.id == 6 && field.type == 6) { version = protocol.readI16(); isSet[3] = true; }
            else if (field.id == 7 && field.type == 6) { minSupportedVersion = protocol.readI16(); isSet[4] = true; }
            else TProtocolUtil.skip(protocol, field.type);
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ServiceInfo)) return false;
        ServiceInfo other = (ServiceInfo) o;
        return Objects.equals(sid, other.sid) && Objects.equals(friendlyName, other.friendlyName)
                && accessLevel == other.accessLevel && security == other.security && flags == other.flags
                && version == other.version && minSupportedVersion == other.minSupportedVersion;
    }

    @Override
    public final int hashCode() {
        // Uses the same seven values as equals, so isSet never affects hashing.
        return Objects.hash(sid, friendlyName, accessLevel, security, flags, version, minSupportedVersion);
    }

    @Override
    public final String toString() {
        // Prints only sid, friendlyName and version, under the label Description.
        return "Description(sid:" + sid + ", friendlyName:" + friendlyName + ", version:" + version + ")";
    }
}
