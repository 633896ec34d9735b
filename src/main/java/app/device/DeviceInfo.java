package app.device;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class DeviceInfo implements Serializable
{
	public static final xn.c_2 FRIENDLY_NAME_FIELD_DESC = new xn.c_2((byte)11, (short)1);
	public static final xn.c_2 UUID_FIELD_DESC = new xn.c_2((byte)11, (short)2);
	public static final xn.c_2 DEVICE_TYPE_FIELD_DESC = new xn.c_2((byte)8, (short)3);
	public static final xn.c_2 EX_INFO_FIELD_DESC = new xn.c_2((byte)12, (short)4);
	public static final xn.c_2 ROUTES_FIELD_DESC = new xn.c_2((byte)13, (short)5);
	public static final xn.c_2 ACCOUNT_HINT_FIELD_DESC = new xn.c_2((byte)11, (short)6);
	public static final xn.c_2 FAMILY_HINT_FIELD_DESC = new xn.c_2((byte)11, (short)7);
	public static final xn.c_2 CDS_ID_FIELD_DESC = new xn.c_2((byte)11, (short)8);
	public static final xn.c_2 EXT_PROTOCOL_VERSION_FIELD_DESC = new xn.c_2((byte)8, (short)9);
    public String friendlyName;
    public String uuid;
    public int deviceType;
    public DeviceItemBinding exInfo;
    public Map<String,Route> routes;
    public String accountHint;
    public String familyHint;
    public String cdsId;
    public int extProtocolVersion;
    public final boolean[] issetFlags = new boolean[2];
    
    public DeviceInfo()
    {
    }
    
    public DeviceInfo(DeviceInfo copy)
    {
    	final boolean[] flags = copy.issetFlags;
    	System.arraycopy(flags, 0, issetFlags, 0, flags.length);

        if (copy.friendlyName != null)
        this.friendlyName = copy.friendlyName;

        if (copy.uuid != null)
        this.uuid = copy.uuid;

        this.deviceType = copy.deviceType;

        if (copy.exInfo != null)
        this.exInfo = new DeviceItemBinding(copy.exInfo);

        if (copy.routes != null)
        {
            HashMap<String, Route> routes_copy = new HashMap<>();
            for (Map.Entry<String, Route> entry : copy.routes.entrySet())
            {

                final String map_key_copy = entry.getKey();
                final Route map_value_copy = entry.getValue();
                routes_copy.put(map_key_copy, new Route(map_value_copy));
            }

            this.routes = routes_copy;
        }

        if (copy.accountHint != null)
        this.accountHint = copy.accountHint;

        if (copy.familyHint != null)
        this.familyHint = copy.familyHint;

        if (copy.cdsId != null)
        this.cdsId = copy.cdsId;

        this.extProtocolVersion = copy.extProtocolVersion;

    }

    public final boolean isEqualTo(DeviceInfo other)
    {
        if (other == null)
        return false;

        if(true)
        {
            boolean this_present_friendlyName = friendlyName != null;
            boolean other_present_friendlyName = other.friendlyName != null;
        	if(this_present_friendlyName != other_present_friendlyName)
        	{
        		return false;
        	}

            if(this_present_friendlyName)
            {
            	if(!this.friendlyName.equals(other.friendlyName))
                return false;
            }
        }

        if(true)
        {
            boolean this_present_uuid = uuid != null;
            boolean other_present_uuid = other.uuid != null;
        	if(this_present_uuid != other_present_uuid)
        	{
        		return false;
        	}

            if(this_present_uuid)
            {
            	if(!this.uuid.equals(other.uuid))
                return false;
            }
        }

        if(true)
        {
            if(this.deviceType != other.deviceType)
            return false;
        }

        if(true)
        {
            boolean this_present_exInfo = exInfo != null;
            boolean other_present_exInfo = other.exInfo != null;
        	if(this_present_exInfo != other_present_exInfo)
        	{
        		return false;
        	}

            if(this_present_exInfo)
            {
            	if(!this.exInfo.isEqualTo(other.exInfo))
                return false;
            }
        }

        if(true)
        {
            boolean this_present_routes = routes != null;
            boolean other_present_routes = other.routes != null;
        	if(this_present_routes != other_present_routes)
        	{
        		return false;
        	}

            if(this_present_routes)
            {
            	if(!this.routes.equals(other.routes))
                return false;
            }
        }

        if(true)
        {
            boolean this_present_accountHint = accountHint != null;
            boolean other_present_accountHint = other.accountHint != null;
        	if(this_present_accountHint != other_present_accountHint)
        	{
        		return false;
        	}

            if(this_present_accountHint)
            {
            	if(!this.accountHint.equals(other.accountHint))
                return false;
            }
        }

        if(true)
        {
            boolean this_present_familyHint = familyHint != null;
            boolean other_present_familyHint = other.familyHint != null;
        	if(this_present_familyHint != other_present_familyHint)
        	{
        		return false;
        	}

            if(this_present_familyHint)
            {
            	if(!this.familyHint.equals(other.familyHint))
                return false;
            }
        }

        if(true)
        {
            boolean this_present_cdsId = cdsId != null;
            boolean other_present_cdsId = other.cdsId != null;
        	if(this_present_cdsId != other_present_cdsId)
        	{
        		return false;
        	}

            if(this_present_cdsId)
            {
            	if(!this.cdsId.equals(other.cdsId))
                return false;
            }
        }

        if(true)
        {
            boolean this_present_extProtocolVersion = issetFlags[1];
            boolean other_present_extProtocolVersion = other.issetFlags[1];
        	if(this_present_extProtocolVersion || other_present_extProtocolVersion)
    		{
    			if(!this_present_extProtocolVersion || !other_present_extProtocolVersion)
    			{
    				return false;
    			}

                if(this.extProtocolVersion != other.extProtocolVersion)
                return false;
    		}
        }

        return true;
    }

    public final void setDeviceType(int deviceType_val)
    {
        this.deviceType = deviceType_val;
        issetFlags[0] = true;
    }

    public final int routeCount()
    {
        return (this.routes == null) ? 0 : this.routes.size();
    }

    public final void addRoute(Route val, String key)
    {
        if (this.routes == null)
        {
            this.routes = new HashMap<String, Route>();
        }
        this.routes.put(key, val);
    }

    public final void setExtProtocolVersion(int extProtocolVersion_val)
    {
        this.extProtocolVersion = extProtocolVersion_val;
        issetFlags[1] = true;
    }

    public final void write(xn.h protocol)
        throws wn.f_2
    {
        protocol.J();
        if (this.friendlyName != null)
        {
            protocol.w(FRIENDLY_NAME_FIELD_DESC);
            protocol.I(this.friendlyName);
            protocol.x();
        }
        if (this.uuid != null)
        {
            protocol.w(UUID_FIELD_DESC);
            protocol.I(this.uuid);
            protocol.x();
        }
        protocol.w(DEVICE_TYPE_FIELD_DESC);
        protocol.A(this.deviceType);
        protocol.x();
        if (this.exInfo != null)
        {
            protocol.w(EX_INFO_FIELD_DESC);
            this.exInfo.write(protocol);
            protocol.x();
        }
        if (this.routes != null)
        {
            protocol.w(ROUTES_FIELD_DESC);
            // map header: string keys, struct values
            protocol.E(new xn.f_2((byte)11, (byte)12, this.routes.size()));
            for (Map.Entry<String, Route> entry : this.routes.entrySet())
            {
                protocol.I(entry.getKey());
                entry.getValue().write(protocol);
            }
            protocol.F();
            protocol.x();
        }
        if (this.accountHint != null)
        {
            protocol.w(ACCOUNT_HINT_FIELD_DESC);
            protocol.I(this.accountHint);
            protocol.x();
        }
        if (this.familyHint != null)
        {
            protocol.w(FAMILY_HINT_FIELD_DESC);
            protocol.I(this.familyHint);
            protocol.x();
        }
        if (this.cdsId != null)
        {
            protocol.w(CDS_ID_FIELD_DESC);
            protocol.I(this.cdsId);
            protocol.x();
        }
        if (issetFlags[1])
        {
            protocol.w(EXT_PROTOCOL_VERSION_FIELD_DESC);
            protocol.A(this.extProtocolVersion);
            protocol.x();
        }
        protocol.y();
        protocol.K();
    }

    public final void read(xn.h protocol)
        throws wn.f_2
    {
        protocol.t();
        while (true)
        {
            xn.c_2 field = protocol.f();
            // type 0 marks the end of the struct
            if (field.a == 0)
                break;
            switch (field.b)
            {
            case 1: // FRIENDLY_NAME
                if (field.a == 11)
                {
                    this.friendlyName = (protocol.s());
                }
                else
                {
                    xn.k_2.a(protocol,field.a);
                }
                break;
            case 2: // UUID
                if (field.a == 11)
                {
                    this.uuid = (protocol.s());
                }
                else
                {
                    xn.k_2.a(protocol,field.a);
                }
                break;
            case 3: // DEVICE_TYPE
                if (field.a == 8)
                {
                    this.deviceType = protocol.i();
                    issetFlags[0] = true;
                }
                else
                {
                    xn.k_2.a(protocol,field.a);
                }
                break;
            case 4: // EX_INFO
                if (field.a == 12)
                {
                    this.exInfo = new DeviceItemBinding();
                    this.exInfo.read(protocol);
                }
                else
                {
                    xn.k_2.a(protocol,field.a);
                }
                break;
            case 5: // ROUTES
                if (field.a == 13)
                {
                    final xn.f_2 mapHeader = protocol.m();
                    this.routes = new HashMap<>(2*mapHeader.c);
                    for (int i = 0, size = mapHeader.c; i < size; ++i)
                    {
                        final String key;
                        final Route value;
                        key = protocol.s();
                        value = new Route();
                        value.read(protocol);
                        this.routes.put(key, value);
                    }
                    protocol.n();
                }
                else
                {
                    xn.k_2.a(protocol,field.a);
                }
                break;
            case 6: // ACCOUNT_HINT
                if (field.a == 11)
                {
                    this.accountHint = (protocol.s());
                }
                else
                {
                    xn.k_2.a(protocol,field.a);
                }
                break;
            case 7: // FAMILY_HINT
                if (field.a == 11)
                {
                    this.familyHint = (protocol.s());
                }
                else
                {
                    xn.k_2.a(protocol,field.a);
                }
                break;
            case 8: // CDS_ID
                if (field.a == 11)
                {
                    this.cdsId = (protocol.s());
                }
                else
                {
                    xn.k_2.a(protocol,field.a);
                }
                break;
            case 9: // EXT_PROTOCOL_VERSION
                if (field.a == 8)
                {
                    this.extProtocolVersion = protocol.i();
                    issetFlags[1] = true;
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

	@Override
    public final boolean equals(Object o)
    {
        if(o == null) return false;
        if(o instanceof DeviceInfo)
        {
        	return isEqualTo((DeviceInfo)o);
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        wn.a_2 hsh = new wn.a_2();
        boolean friendlyName_present = this.friendlyName != null;
        hsh.c(friendlyName_present);
        if(friendlyName_present) hsh.b(this.friendlyName);
        boolean uuid_present = this.uuid != null;
        hsh.c(uuid_present);
        if(uuid_present) hsh.b(this.uuid);
        hsh.c(true);
        hsh.a(this.deviceType);
        boolean exInfo_present = this.exInfo != null;
        hsh.c(exInfo_present);
        if(exInfo_present) hsh.b(this.exInfo);
        boolean routes_present = this.routes != null;
        hsh.c(routes_present);
        if(routes_present) hsh.b(this.routes);
        boolean accountHint_present = this.accountHint != null;
        hsh.c(accountHint_present);
        if(accountHint_present) hsh.b(this.accountHint);
        boolean familyHint_present = this.familyHint != null;
        hsh.c(familyHint_present);
        if(familyHint_present) hsh.b(this.familyHint);
        boolean cdsId_present = this.cdsId != null;
        hsh.c(cdsId_present);
        if(cdsId_present) hsh.b(this.cdsId);
        final boolean extProtocolVersion = issetFlags[1];
        hsh.c(extProtocolVersion);
        if(extProtocolVersion) hsh.a(this.extProtocolVersion);
        return hsh.a;
    }

    @Override
    public final String toString()
    {
        StringBuffer buf = new StringBuffer("Device");
        buf.append("(");
        buf.append("friendlyName:");
        if (this.friendlyName == null) buf.append("null");
        else buf.append(this.friendlyName);
        buf.append(", ");
        buf.append("uuid:");
        if (this.uuid == null) buf.append("null");
        else buf.append(this.uuid);
        buf.append(", ");
        buf.append("deviceType:");
        buf.append(this.deviceType);
        if (this.exInfo != null)
        {
            buf.append(", ");
            buf.append("exInfo:");
            if (this.exInfo == null) buf.append("null");
            else buf.append(this.exInfo);
        }
        if (this.routes != null)
        {
        buf.append(", ");
        buf.append("routes:");
        if (this.routes == null) buf.append("null");
        else buf.append(this.routes);
        }
        if (this.accountHint != null)
        {
        buf.append(", ");
        buf.append("accountHint:");
        if (this.accountHint == null) buf.append("null");
        else buf.append(this.accountHint);
        }
        if (this.familyHint != null)
        {
        buf.append(", ");
        buf.append("familyHint:");
        if (this.familyHint == null) buf.append("null");
        else buf.append(this.familyHint);
        }
        if (this.cdsId != null)
        {
        buf.append(", ");
        buf.append("cdsId:");
        if (this.cdsId == null) buf.append("null");
        else buf.append(this.cdsId);
        }
        if (issetFlags[1])
        {
            buf.append(", ");
            buf.append("extProtocolVersion:");
            buf.append(this.extProtocolVersion);
        }
        buf.append(")");
        return buf.toString();
    }

}
