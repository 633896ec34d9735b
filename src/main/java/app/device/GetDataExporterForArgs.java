/*
 * dirLink travels as string field 1 (Thrift type 11).
 */
package app.device;

import org.apache.thrift.protocol.TField;

/** Field of the getDataExporterFor request. */
public final class GetDataExporterForArgs {
    public static final TField dirLinkDesc = new TField("", (byte) 11, (short) 1);
}
