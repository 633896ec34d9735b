/*
 * The returned DeviceServiceList travels as struct field 0 of the reply.
 */
package app.device;

import org.apache.thrift.protocol.TField;

/** Success field of the reply. */
public final class ExchangeDeviceServicesResult {
    public static final TField SUCCESS_FIELD_DESC = new TField("", (byte) 12, (short) 0);
}
