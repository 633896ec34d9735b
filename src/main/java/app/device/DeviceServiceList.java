/*
 * Thrift struct pairing one device (field 1, a struct) with the list of its services (field 2, a
 * list of structs, type 15). write and read mirror each other. A null field is omitted on write
 * and stays null when absent on read, and unknown or mistyped fields are skipped. equals and
 * hashCode cover both fields.
 */
package app.device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

/** A device together with the services it offers. */
public final class DeviceServiceList implements Serializable {
    public static final TField DEVICE_FIELD_DESC = new TField("", (byte) 12, (short) 1);
    public static final TField SERVICES_FIELD_DESC = new TField("", (byte) 15, (short) 2);

    public DeviceInfo device;
    public List<ServiceInfo> services;

    public DeviceServiceList() {
    }

    public DeviceServiceList(DeviceInfo device, List<ServiceInfo> services) {
        this.device = device;
        this.services = services;
    }

    public final void write(TProtocol protocol) throws TException {
        protocol.writeStructBegin(new TStruct());
        if (device != null) {
            protocol.writeFieldBegin(DEVICE_FIELD_DESC);
            device.write(protocol);
            protocol.writeFieldEnd();
        }
        if (services != null) {
            protocol.writeFieldBegin(SERVICES_FIELD_DESC);
            // The header records element type 12 and the count, so read knows how many ServiceInfo
            // structs follow. An empty list still writes a header with count 0.
            protocol.writeListBegin(new TList((byte) 12, services.size()));
            for (ServiceInfo service : services) {
                service.write(protocol);
            }
            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    /**
     * Fields may arrive in any order, and each is matched by both id and type.
     */
    public final void read(TProtocol protocol) throws TException {
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            // Type 0 is the stop field that write emits last, and it ends the loop.
            if (field.type == 0) break;
            if (field.id == 1 && field.type == 12) {
                device = new DeviceInfo();
                device.read(protocol);
            } else if (field.id == 2 && field.type == 15) {
                TList list = protocol.readListBegin();
                // The list replaces any earlier value and is sized from the header, so a zero
                // count gives an empty list, not null.
                services = new ArrayList<>(list.size);
                for (int i = 0; i < list.size; i++) {
                    ServiceInfo service = new ServiceInfo();
                    service.read(protocol);
                    services.add(service);
                }
                protocol.readListEnd();
            } else {
                TProtocolUtil.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof DeviceServiceList)) return false;
        DeviceServiceList other = (DeviceServiceList) o;
        // List equality is ordered, so the same services in another order make two values unequal.
        return Objects.equals(device, other.device) && Objects.equals(services, other.services);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(device, services);
    }

    @Override
    public final String toString() {
        return "DeviceServices(device:" + device + ", services:" + services + ")";
    }
}
