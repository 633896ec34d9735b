/*
 * Three Thrift string fields (type 11) with ids 1 to 3. The class holds descriptors and values but
 * has no read or write of its own.
 */
package app.device;

import org.apache.thrift.protocol.TField;

/** The user signed in on a device; written and read inline by the device service. */
public final class CurrentUserInfo {
    public static final TField USER_ID_FIELD_DESC = new TField("", (byte) 11, (short) 1);
    public static final TField USER_NAME_FIELD_DESC = new TField("", (byte) 11, (short) 2);
    public static final TField EMAIL_FIELD_DESC = new TField("", (byte) 11, (short) 3);

    public String userId;
    public String userName;
    public String email;
}
