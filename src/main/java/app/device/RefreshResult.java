/*
 * Holds the Thrift field header for the refresh reply's success value, field id 0.
 */
package app.device;

import org.apache.thrift.protocol.TField;

/** Success field of the refresh reply, a bool. */
public final class RefreshResult {
    public static final TField SUCCESS_FIELD_DESC = new TField("", (byte) 2, (short) 0);
}
