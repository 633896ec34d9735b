/*
 * Thrift field headers for the registerUserListener request: a struct listener as field 1 and a
 * bool as field 2.
 */
package app.device;

import org.apache.thrift.protocol.TField;

/** Fields of the registerUserListener request. */
public final class RegisterUserListenerArgs {
    public static final TField listenerDesc = new TField("", (byte) 12, (short) 1);
    public static final TField forceNetworkLookupDesc = new TField("", (byte) 2, (short) 2);
}
