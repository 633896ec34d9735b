/*
 * Field 1 carries the listener as a Thrift struct (type 12).
 */
package app.device;

import org.apache.thrift.protocol.TField;

/** Field of the deregisterUserListener request. */
public final class DeregisterUserListenerArgs {
    public static final TField listenerDesc = new TField("", (byte) 12, (short) 1);
}
