/*
 * Field 1 is the DeviceServiceList struct and field 2 the sourceExplorerId string (Thrift type
 * 11).
 */
package app.device;

import org.apache.thrift.protocol.TField;

/** Fields of the exchangeDeviceServices request. */
public final class ExchangeDeviceServicesArgs {
    public static final TField deviceServiceListDesc = new TField("", (byte) 12, (short) 1);
    public static final TField sourceExplorerIdDesc = new TField("", (byte) 11, (short) 2);
}
