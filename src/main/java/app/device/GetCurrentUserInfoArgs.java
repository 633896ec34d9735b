/*
 * forceNetworkLookup travels as field 1 of Thrift boolean type 2.
 */
package app.device;

import org.apache.thrift.protocol.TField;

/** Field of the getCurrentUserInfo request. */
public final class GetCurrentUserInfoArgs {
    public static final TField forceNetworkLookupDesc = new TField("", (byte) 2, (short) 1);
}
