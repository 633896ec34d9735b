package app.device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class DeviceEnvelope implements Serializable
{
	public static final xn.c_2 DEVICE_FIELD_DESC = new xn.c_2((byte)12, (short)1);
	public static final xn.c_2 ENDPOINTS_FIELD_DESC = new xn.c_2((byte)15, (short)2);
	public static final xn.c_2 LABEL_FIELD_DESC = new xn.c_2((byte)11, (short)3);
    public DeviceInfo device;
    public List<Endpoint> endpoints;
    public String label;

    public DeviceEnvelope()
    {
    }

    public final void read(xn.h protocol) throws wn.f_2
    {
        protocol.t();
        while (true)
        {
            xn.c_2 field = protocol.f();
            // type 0 marks the end of the struct
            if (field.a == 0) break;
            switch (field.b)
            {
            case 1: // DEVICE
                if (field.a == 12)
                {
                    this.device = new DeviceInfo();
                    this.device.read(protocol);
                }
                else
                {
                    xn.k_2.a(protocol,field.a);
                }
                break;
            case 2: // ENDPOINTS
                if (field.a == 15)
                {
                    xn.e_2 listHeader = protocol.k();
                    this.endpoints = new ArrayList<>(listHeader.b);
                    for (int i = 0, size = listHeader.b; i < size; ++i)
                    {
                        Endpoint endpoint;
                        endpoint = new Endpoint();
                        endpoint.read(protocol);
                        this.endpoints.add(endpoint);
                    }
                    protocol.l();
                }
                else
                {
                    xn.k_2.a(protocol,field.a);
                }
                break;
            case 3: // LABEL
                if (field.a == 11)
                {
                    this.label = (protocol.s());
                }
                else
                {
                    xn.k_2.a(protocol,field.a);
                }
                break;
            default:
            	xn.k_2.a(protocol,field.a);
                break;
            }
            protocol.g();
        }
        protocol.u();
    }

}
