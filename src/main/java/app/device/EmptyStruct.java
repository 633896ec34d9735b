/*
 * Base for the Args and Result classes that have no fields. The int argument is ignored, and write
 * sends only a struct with a stop field.
 */
package app.device;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

/**
 * A struct without fields: the arguments of a call that takes none, or the reply of a void call.
 * Reading skips whatever fields arrive.
 */
public class EmptyStruct {
    public EmptyStruct(int unused) {
    }

    public final void write(TProtocol protocol) throws TException {
        protocol.writeStructBegin(new TStruct());
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    public final void read(TProtocol protocol) throws TException {
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            if (field.type == 0) break;
            // Each incoming field is skipped by its type, so the stream stays aligned for whatever
            // follows the struct.
            TProtocolUtil.skip(protocol, field.type);
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
    }
}
