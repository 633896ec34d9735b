/*
 * Decodes a remoteServicesFound call's arguments from a Thrift protocol into three public fields:
 * the device, its list of services and the explorer id string. read walks the struct field by
 * field and matches each one on both id and Thrift type, so a field with a known id but an
 * unexpected type is skipped rather than misread. The static headers describe the same layout for
 * writing.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

/** Arguments of remoteServicesFound: the device, its services and the explorer id. */
public final class RemoteServicesFoundArgs {
    public static final TField deviceInfoDesc = new TField("", (byte) 12, (short) 1);
    public static final TField serviceInfoDesc = new TField("", (byte) 15, (short) 2);
    public static final TField sourceExplorerIdDesc = new TField("", (byte) 11, (short) 3);

    public DeviceInfo device;
    public List<ServiceInfo> services;
    public String sid;

    public final void read(TProtocol protocol) throws TException {
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            // Type 0 is the stop field that ends the struct; without this check the loop would
            // never end.
            if (field.type == 0) break;
            if (field.id == 1 && field.type == 12) {
                device = new DeviceInfo();
                device.read(protocol);
            } else if (field.id == 2 && field.type == 15) {
                TList list = protocol.readListBegin();
                // The list is sized from the header and each element is read as a whole
                // ServiceInfo struct, so an empty list still gives a non-null, empty services.
                services = new ArrayList<>(list.size);
                for (int i = 0; i < list.size; i++) {
                    ServiceInfo service = new ServiceInfo();
                    service.read(protocol);
                    services.add(service);
                }
                protocol.readListEnd();
            } else if (field.id == 3 && field.type == 11) {
                sid = protocol.readString();
            } else {
                TProtocolUtil.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
    }
}
