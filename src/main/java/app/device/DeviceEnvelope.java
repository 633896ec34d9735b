/*
 * Decodes a Thrift struct that bundles one DeviceInfo, a list of ServiceInfo entries and a string
 * label, reading from any TProtocol. The read loop takes field headers until the stop marker and
 * switches on the field id. Nested structs are handed to DeviceInfo.read and ServiceInfo.read, so
 * each child consumes exactly its own bytes. Unknown ids and fields whose wire type does not match
 * are skipped, which keeps the stream aligned for the fields that follow.
 */
package app.device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.TException;

public final class DeviceEnvelope implements Serializable
{
	/**
	 * Each descriptor pairs a Thrift type code (12 struct, 15 list, 11 string) with the field id
	 * that read switches on.
	 */
	public static final TField DEVICE_FIELD_DESC = new TField("", (byte)12, (short)1);
	public static final TField ENDPOINTS_FIELD_DESC = new TField("", (byte)15, (short)2);
	public static final TField LABEL_FIELD_DESC = new TField("", (byte)11, (short)3);
    public DeviceInfo device;
    public List<ServiceInfo> endpoints;
    public String label;

    public DeviceEnvelope()
    {
    }

    /**
     * Fields absent from the stream keep whatever value they held before the call, so reusing an
     * instance can mix old and new data.
     */
    public final void read(TProtocol protocol) throws TException
    {
        protocol.readStructBegin();
        while (true)
        {
            TField field = protocol.readFieldBegin();
            // type 0 marks the end of the struct
            if (field.type == 0) break;
            switch (field.id)
            {
            case 1: // DEVICE
                if (field.type == 12)
                {
                    this.device = new DeviceInfo();
                    this.device.read(protocol);
                }
                else
                {
                    TProtocolUtil.skip(protocol,field.type);
                }
                break;
            case 2: // ENDPOINTS
                if (field.type == 15)
                {
                    TList listHeader = protocol.readListBegin();
                    // Presized to the declared element count. Each element is a full ServiceInfo
                    // struct read in order, so a header of size 3 consumes three nested structs
                    // before readListEnd.
                    this.endpoints = new ArrayList<>(listHeader.size);
                    for (int i = 0, size = listHeader.size; i < size; ++i)
                    {
                        ServiceInfo endpoint;
                        endpoint = new ServiceInfo();
                        endpoint.read(protocol);
                        this.endpoints.add(endpoint);
                    }
                    protocol.readListEnd();
                }
                else
                {
                    TProtocolUtil.skip(protocol,field.type);
                }
                break;
            case 3: // LABEL
                if (field.type == 11)
                {
                    this.label = (protocol.readString());
                }
                else
                {
                    TProtocolUtil.skip(protocol,field.type);
                }
                break;
            default:
            	TProtocolUtil.skip(protocol,field.type);
                break;
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
    }

}
