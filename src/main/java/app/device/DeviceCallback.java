/*
 * Pairs a device and a service and encodes them as a Thrift struct: field 1 is the device, field 2
 * the service, both of struct type 12. A null field is left out on write, and a field that is
 * absent on read stays null. equals and hashCode cover both fields, so callbacks work as map keys
 * and set members.
 */
package app.device;

import java.io.Serializable;
import java.util.Objects;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

/** Where to call back: a service on a device. */
public final class DeviceCallback implements Serializable {
    public static final TField DEVICE_FIELD_DESC = new TField("", (byte) 12, (short) 1);
    public static final TField SERVICE_FIELD_DESC = new TField("", (byte) 12, (short) 2);

    public DeviceInfo device;
    public ServiceInfo service;

    public DeviceCallback() {
    }

    public DeviceCallback(ServiceInfo service, DeviceInfo device) {
        this.service = service;
        this.device = device;
    }

    /**
     * The device is rebuilt through DeviceInfo's constructor, but the service reference is shared
     * with the original.
     */
    public DeviceCallback(DeviceCallback copy) {
        if (copy.device != null) device = new DeviceInfo(copy.device);
        service = copy.service;
    }

    public final void write(TProtocol protocol) throws TException {
        protocol.writeStructBegin(new TStruct());
        if (device != null) {
            protocol.writeFieldBegin(DEVICE_FIELD_DESC);
            device.write(protocol);
            protocol.writeFieldEnd();
        }
        if (service != null) {
            protocol.writeFieldBegin(SERVICE_FIELD_DESC);
            service.write(protocol);
            protocol.writeFieldEnd();
        }
        // The stop field ends the struct, and read relies on it to leave its loop.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    public final void read(TProtocol protocol) throws TException {
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            if (field.type == 0) break;
            // A field is taken only when both its id and its type match. A known id with another
            // type is skipped like an unknown field, so extra fields from the peer are passed
            // over.
            if (field.id == 1 && field.type == 12) {
                device = new DeviceInfo();
                device.read(protocol);
            } else if (field.id == 2 && field.type == 12) {
                service = new ServiceInfo();
                service.read(protocol);
            } else {
                TProtocolUtil.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof DeviceCallback)) return false;
        DeviceCallback other = (DeviceCallback) o;
        return Objects.equals(device, other.device) && Objects.equals(service, other.service);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(device, service);
    }

    @Override
    public final String toString() {
        return "DeviceCallback(device:" + device + ", service:" + service + ")";
    }
}
