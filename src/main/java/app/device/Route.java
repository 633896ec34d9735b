/*
 * Models one network route to a device and moves it to and from a Thrift protocol. write sends the
 * three address strings and the uri only when they are non-null, and always sends both ports. read
 * fills fields matched by id and type, and any field missing from the input keeps its current
 * value. interfaceName is local state only: it is never written, read, compared or hashed.
 */
package app.device;

import java.io.Serializable;
import java.util.Objects;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

/** One way to reach a device: addresses, ports and, for cloud routes, a uri. */
public final class Route implements Serializable {
    public static final TField HOST_NAME_FIELD_DESC = new TField("", (byte) 11, (short) 1);
    public static final TField IPV4_FIELD_DESC = new TField("", (byte) 11, (short) 2);
    public static final TField IPV6_FIELD_DESC = new TField("", (byte) 11, (short) 3);
    public static final TField PORT_FIELD_DESC = new TField("", (byte) 8, (short) 4);
    public static final TField SECURE_PORT_FIELD_DESC = new TField("", (byte) 8, (short) 5);
    public static final TField URI_FIELD_DESC = new TField("", (byte) 11, (short) 6);

    public String hostName;
    public String ipv4Address;
    public String ipv6Address;
    public int port;
    public int securePort;
    public String uri;
    /** Local only: the network interface the route was found on; not sent. */
    public String interfaceName;

    public Route() {
    }

    /**
     * Copies field by field, interfaceName included, so a copy keeps the interface that equals and
     * hashCode leave out.
     */
    public Route(Route copy) {
        hostName = copy.hostName;
        ipv4Address = copy.ipv4Address;
        ipv6Address = copy.ipv6Address;
        port = copy.port;
        securePort = copy.securePort;
        uri = copy.uri;
        interfaceName = copy.interfaceName;
    }

    public final void setPort(int port) {
        this.port = port;
    }

    public final void setSecurePort(int securePort) {
        this.securePort = securePort;
    }

    public final void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public final void write(TProtocol protocol) throws TException {
        protocol.writeStructBegin(new TStruct());
        // Parallel arrays: strings[i] is written under stringFields[i], so reordering one array
        // needs the same change in the other; for example i=1 writes ipv4Address as field 2.
        String[] strings = {hostName, ipv4Address, ipv6Address};
        TField[] stringFields = {HOST_NAME_FIELD_DESC, IPV4_FIELD_DESC, IPV6_FIELD_DESC};
        for (int i = 0; i < 3; i++) {
            if (strings[i] != null) {
                protocol.writeFieldBegin(stringFields[i]);
                protocol.writeString(strings[i]);
                protocol.writeFieldEnd();
            }
        }
        // Ports are ints with no null state, so both are always written and an unset port goes out
        // as 0 rather than being omitted.
        protocol.writeFieldBegin(PORT_FIELD_DESC);
        protocol.writeI32(port);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(SECURE_PORT_FIELD_DESC);
        protocol.writeI32(securePort);
        protocol.writeFieldEnd();
        if (uri != null) {
            protocol.writeFieldBegin(URI_FIELD_DESC);
            protocol.writeString(uri);
            protocol.writeFieldEnd();
        }
        // The stop field is what ends the field loop in read on the receiving side.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    public final void read(TProtocol protocol) throws TException {
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            // Type 0 is the stop field; any field whose id or type does not match a branch is
            // consumed with TProtocolUtil.skip, which keeps the stream positioned at the next
            // field.
            if (field.type == 0) break;
            if (field.id == 1 && field.type == 11) hostName = protocol.readString();
            else if (field.id == 2 && field.type == 11) ipv4Address = protocol.readString();
            else if (field.id == 3 && field.type == 11) ipv6Address = protocol.readString();
            else if (field.id == 4 && field.type == 8) port = protocol.readI32();
            else if (field.id == 5 && field.type == 8) securePort = protocol.readI32();
            else if (field.id == 6 && field.type == 11) uri = protocol.readString();
            else TProtocolUtil.skip(protocol, field.type);
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
    }

    @Override
    public final boolean equals(Object o) {
        // instanceof also rejects null, and because the class is final no subclass can make
        // equality asymmetric.
        if (!(o instanceof Route)) return false;
        Route other = (Route) o;
        return Objects.equals(hostName, other.hostName) && Objects.equals(ipv4Address, other.ipv4Address)
                && Objects.equals(ipv6Address, other.ipv6Address) && port == other.port
                && securePort == other.securePort && Objects.equals(uri, other.uri);
    }

    @Override
    public final int hashCode() {
        // Hashes the same six fields that equals compares, so equal routes always hash alike.
        return Objects.hash(hostName, ipv4Address, ipv6Address, port, securePort, uri);
    }

    @Override
    public final String toString() {
        // Leaves out hostName, securePort and interfaceName, so two routes that print alike may
        // still differ.
        return "Route(ipv4:" + ipv4Address + ", ipv6:" + ipv6Address + ", port:" + port + ", uri:" + uri + ")";
    }
}
