/*
 * Turns a byte array into a list of ServiceInfo structs, kept in wire order. The bytes are a bare
 * binary Thrift list, with no enclosing struct or field header.
 */
package app.common;

import app.device.ServiceInfo;
import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.transport.TMemoryInputTransport;

/** Reads a list of services stored as one binary Thrift list. */
public final class HashServicesReader {
    private HashServicesReader() {
    }

    public static List<ServiceInfo> deserialize(byte[] data) throws TException {
        TBinaryProtocol protocol = new TBinaryProtocol(new TMemoryInputTransport(data));
        TList list = protocol.readListBegin();
        // The count in the list header sizes the result and bounds the loop, so a count of 0
        // yields an empty list.
        List<ServiceInfo> services = new ArrayList<>(list.size);
        for (int i = 0; i < list.size; i++) {
            ServiceInfo service = new ServiceInfo();
            service.read(protocol);
            services.add(service);
        }
        protocol.readListEnd();
        return services;
    }
}
