/*
 * requestedSid travels as string field 1 (Thrift type 11).
 */
package app.device;

import org.apache.thrift.protocol.TField;

/** Field of the getDeviceServicesBySid request. */
public final class GetDeviceServicesBySidArgs {
    public static final TField requestedSidDesc = new TField("", (byte) 11, (short) 1);
}
