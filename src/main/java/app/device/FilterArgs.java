/*
 * Decodes the filter-call argument struct field by field. It has read but no write, and fields
 * absent from the stream stay null.
 */
package app.device;

import java.util.HashMap;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

/** Arguments of the filter calls: 1 the filter, a string map; 2 the callback to report to. */
public class FilterArgs {
    public HashMap<String, String> filter;
    public DeviceCallback callback;

    public final void read(TProtocol protocol) throws TException {
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            if (field.type == 0) break;
            if (field.id == 1 && field.type == 13) {
                TMap map = protocol.readMapBegin();
                // The capacity is twice the entry count, leaving room under HashMap's load factor;
                // a count of 0 gives an empty map.
                filter = new HashMap<>(2 * map.size);
                for (int i = 0; i < map.size; i++) {
                    // Each entry is read as its key and then its value, in that order. A repeated
                    // key keeps the last value.
                    String key = protocol.readString();
                    filter.put(key, protocol.readString());
                }
                protocol.readMapEnd();
            } else if (field.id == 2 && field.type == 12) {
                callback = new DeviceCallback();
                callback.read(protocol);
            } else {
                TProtocolUtil.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
    }
}
