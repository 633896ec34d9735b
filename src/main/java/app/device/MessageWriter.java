/*
 * Writes the field stop, the argument struct's end and the message end, innermost first, so the
 * protocol's nesting closes in order.
 */
package app.device;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

/** Closes a request whose argument fields have been written. */
public final class MessageWriter {
    private MessageWriter() {
    }

    public static void finish(TProtocol protocol) throws TException {
        protocol.writeFieldStop();
        protocol.writeStructEnd();
        protocol.writeMessageEnd();
    }
}
