package app.device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class SessionInfo implements Serializable
{
	public static final xn.c_2 TARGET_FIELD_DESC = new xn.c_2((byte)12, (short)1);
	public static final xn.c_2 TAGS_FIELD_DESC = new xn.c_2((byte)15, (short)2);
	public static final xn.c_2 ENABLED_FIELD_DESC = new xn.c_2((byte)2, (short)3);
    public Endpoint target;
    public List<String> tags;
    public boolean enabled;
    public final boolean[] isset = new boolean[1];

    public SessionInfo()
    {
    }

    public SessionInfo(Endpoint target, List<String> tags, boolean enabled)
    {
        this.target = target;
        this.tags = tags;
        this.enabled = enabled;
        isset[0] = true;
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
            case 1: // TARGET
                if (field.a == 12)
                {
                    this.target = new Endpoint();
                    this.target.read(protocol);
                }
                else
                {
                    xn.k_2.a(protocol,field.a);
                }
                break;
            case 2: // TAGS
                if (field.a == 15)
                {
                    xn.e_2 listHeader = protocol.k();
                    this.tags = new ArrayList<>(listHeader.b);
                    for (int i = 0, size = listHeader.b; i < size; ++i)
                    {
                        String tag;
                        tag = protocol.s();
                        this.tags.add(tag);
                    }
                    protocol.l();
                }
                else
                {
                    xn.k_2.a(protocol,field.a);
                }
                break;
            case 3: // ENABLED
                if (field.a == 2)
                {
                    this.enabled = protocol.c();
                    isset[0] = true;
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
