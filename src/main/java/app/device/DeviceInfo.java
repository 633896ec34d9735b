/*
 * Holds a device's identity and routing data as a Thrift struct, converts it to and from any
 * TProtocol, and adds value equality, hashing, copying and a readable string form. write and read
 * agree on field ids 1 to 9 and their type codes, so an instance that is written and read back has
 * the same field values. Reference fields count as present when non-null. The int
 * extProtocolVersion counts as present only when issetFlags[1] is true, and write, read,
 * isEqualTo, hashCode and toString all consult that flag. deviceType is always written and always
 * compared.
 */
package app.device;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.TException;
import org.apache.commons.lang.builder.HashCodeBuilder;

public final class DeviceInfo implements Serializable
{
	/**
	 * write uses these descriptors as field headers. The byte is the Thrift type code (11 string,
	 * 8 i32, 12 struct, 13 map), and the short is the id that read switches on.
	 */
	public static final TField FRIENDLY_NAME_FIELD_DESC = new TField("", (byte)11, (short)1);
	public static final TField UUID_FIELD_DESC = new TField("", (byte)11, (short)2);
	public static final TField DEVICE_TYPE_FIELD_DESC = new TField("", (byte)8, (short)3);
	public static final TField EX_INFO_FIELD_DESC = new TField("", (byte)12, (short)4);
	public static final TField ROUTES_FIELD_DESC = new TField("", (byte)13, (short)5);
	public static final TField ACCOUNT_HINT_FIELD_DESC = new TField("", (byte)11, (short)6);
	public static final TField FAMILY_HINT_FIELD_DESC = new TField("", (byte)11, (short)7);
	public static final TField CDS_ID_FIELD_DESC = new TField("", (byte)11, (short)8);
	public static final TField EXT_PROTOCOL_VERSION_FIELD_DESC = new TField("", (byte)8, (short)9);
    public String friendlyName;
    public String uuid;
    /**
     * Always serialized and compared, even when never set; an unset value goes out as 0.
     */
    public int deviceType;
    public Dictionary exInfo;
    /**
     * String keys map to Route structs. Null means absent, which differs from an empty map both on
     * the wire and in equality.
     */
    public Map<String,Route> routes;
    public String accountHint;
    public String familyHint;
    public String cdsId;
    public int extProtocolVersion;
    /**
     * Index 0 is raised when deviceType is set or read. Index 1 marks extProtocolVersion as
     * present and controls whether it is serialized, compared, hashed and printed.
     */
    public final boolean[] issetFlags = new boolean[2];
    
    public DeviceInfo()
    {
    }
    
    /**
     * Copies the presence flags first, then the fields. Strings are shared because they are
     * immutable. exInfo and every Route are rebuilt through their own copy constructors and placed
     * in a new map.
     */
    public DeviceInfo(DeviceInfo copy)
    {
    	final boolean[] flags = copy.issetFlags;
    	// Copies as many flags as the source array holds; both arrays have length 2, so every flag
    	// carries over.
    	System.arraycopy(flags, 0, issetFlags, 0, flags.length);

        if (copy.friendlyName != null)
        this.friendlyName = copy.friendlyName;

        if (copy.uuid != null)
        this.uuid = copy.uuid;

        this.deviceType = copy.deviceType;

        if (copy.exInfo != null)
        this.exInfo = new Dictionary(copy.exInfo);

        if (copy.routes != null)
        {
            // A fresh map, so adding or removing routes on the copy leaves the source map
            // unchanged.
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

    /**
     * Compares field by field in declaration order and returns false at the first difference. For
     * each reference field, both sides must be null, or both non-null and equal. exInfo is
     * compared with matches rather than equals, and routes with Map.equals, which relies on
     * Route.equals for the values.
     */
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
            	if(!this.exInfo.matches(other.exInfo))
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

        // extProtocolVersion is compared by flag rather than by value. If only one side called
        // setExtProtocolVersion or read field 9, the objects differ even when both hold 0. If
        // neither did, the stored ints are ignored, so 5 and 7 compare equal.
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

    /**
     * Raises issetFlags[0]; write and isEqualTo use deviceType regardless of that flag.
     */
    public final void setDeviceType(int deviceType_val)
    {
        this.deviceType = deviceType_val;
        issetFlags[0] = true;
    }

    /**
     * Reports 0 for a null map, so callers get the same count for an absent map as for an empty
     * one.
     */
    public final int routeCount()
    {
        return (this.routes == null) ? 0 : this.routes.size();
    }

    /**
     * The value comes before the key in the argument order. Creating the map on first use also
     * makes field 5 present for write, and a repeated key replaces the earlier Route.
     */
    public final void addRoute(Route val, String key)
    {
        if (this.routes == null)
        {
            this.routes = new HashMap<String, Route>();
        }
        this.routes.put(key, val);
    }

    /**
     * Raising issetFlags[1] is what makes field 9 appear in write, equality, hashing and the
     * string form.
     */
    public final void setExtProtocolVersion(int extProtocolVersion_val)
    {
        this.extProtocolVersion = extProtocolVersion_val;
        issetFlags[1] = true;
    }

    /**
     * Emits present fields in ascending id order and then the stop marker that read looks for.
     * Null references are left out, field 3 is always written, and field 9 is written only when
     * issetFlags[1] is set.
     */
    public final void write(TProtocol protocol)
        throws TException
    {
        protocol.writeStructBegin(new TStruct());
        if (this.friendlyName != null)
        {
            protocol.writeFieldBegin(FRIENDLY_NAME_FIELD_DESC);
            protocol.writeString(this.friendlyName);
            protocol.writeFieldEnd();
        }
        if (this.uuid != null)
        {
            protocol.writeFieldBegin(UUID_FIELD_DESC);
            protocol.writeString(this.uuid);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(DEVICE_TYPE_FIELD_DESC);
        protocol.writeI32(this.deviceType);
        protocol.writeFieldEnd();
        if (this.exInfo != null)
        {
            protocol.writeFieldBegin(EX_INFO_FIELD_DESC);
            this.exInfo.write(protocol);
            protocol.writeFieldEnd();
        }
        if (this.routes != null)
        {
            protocol.writeFieldBegin(ROUTES_FIELD_DESC);
            // map header: string keys, struct values
            protocol.writeMapBegin(new TMap((byte)11, (byte)12, this.routes.size()));
            // Each entry is written as the key string followed by the Route struct, the pair order
            // read expects. Entries follow the HashMap's iteration order.
            for (Map.Entry<String, Route> entry : this.routes.entrySet())
            {
                protocol.writeString(entry.getKey());
                entry.getValue().write(protocol);
            }
            protocol.writeMapEnd();
            protocol.writeFieldEnd();
        }
        if (this.accountHint != null)
        {
            protocol.writeFieldBegin(ACCOUNT_HINT_FIELD_DESC);
            protocol.writeString(this.accountHint);
            protocol.writeFieldEnd();
        }
        if (this.familyHint != null)
        {
            protocol.writeFieldBegin(FAMILY_HINT_FIELD_DESC);
            protocol.writeString(this.familyHint);
            protocol.writeFieldEnd();
        }
        if (this.cdsId != null)
        {
            protocol.writeFieldBegin(CDS_ID_FIELD_DESC);
            protocol.writeString(this.cdsId);
            protocol.writeFieldEnd();
        }
        if (issetFlags[1])
        {
            protocol.writeFieldBegin(EXT_PROTOCOL_VERSION_FIELD_DESC);
            protocol.writeI32(this.extProtocolVersion);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    /**
     * Consumes field headers until the stop marker and fills fields by id. A known id with the
     * wrong type code, and any unknown id, is skipped with TProtocolUtil.skip so later fields
     * still line up. Fields not in the stream keep their prior values, and flags are only raised
     * here, never cleared.
     */
    public final void read(TProtocol protocol)
        throws TException
    {
        protocol.readStructBegin();
        while (true)
        {
            TField field = protocol.readFieldBegin();
            // type 0 marks the end of the struct
            if (field.type == 0)
                break;
            switch (field.id)
            {
            case 1: // FRIENDLY_NAME
                if (field.type == 11)
                {
                    this.friendlyName = (protocol.readString());
                }
                else
                {
                    TProtocolUtil.skip(protocol,field.type);
                }
                break;
            case 2: // UUID
                if (field.type == 11)
                {
                    this.uuid = (protocol.readString());
                }
                else
                {
                    TProtocolUtil.skip(protocol,field.type);
                }
                break;
            case 3: // DEVICE_TYPE
                if (field.type == 8)
                {
                    this.deviceType = protocol.readI32();
                    issetFlags[0] = true;
                }
                else
                {
                    TProtocolUtil.skip(protocol,field.type);
                }
                break;
            case 4: // EX_INFO
                if (field.type == 12)
                {
                    this.exInfo = new Dictionary();
                    this.exInfo.read(protocol);
                }
                else
                {
                    TProtocolUtil.skip(protocol,field.type);
                }
                break;
            case 5: // ROUTES
                if (field.type == 13)
                {
                    final TMap mapHeader = protocol.readMapBegin();
                    // The requested capacity is twice the entry count, to stay under HashMap's
                    // 0.75 load factor. For example, 6 entries request 12, which rounds up to a
                    // 16-slot table that holds 12 before resizing. With duplicate keys, the last
                    // Route read wins.
                    this.routes = new HashMap<>(2*mapHeader.size);
                    for (int i = 0, size = mapHeader.size; i < size; ++i)
                    {
                        final String key;
                        final Route value;
                        key = protocol.readString();
                        value = new Route();
                        value.read(protocol);
                        this.routes.put(key, value);
                    }
                    protocol.readMapEnd();
                }
                else
                {
                    TProtocolUtil.skip(protocol,field.type);
                }
                break;
            case 6: // ACCOUNT_HINT
                if (field.type == 11)
                {
                    this.accountHint = (protocol.readString());
                }
                else
                {
                    TProtocolUtil.skip(protocol,field.type);
                }
                break;
            case 7: // FAMILY_HINT
                if (field.type == 11)
                {
                    this.familyHint = (protocol.readString());
                }
                else
                {
                    TProtocolUtil.skip(protocol,field.type);
                }
                break;
            case 8: // CDS_ID
                if (field.type == 11)
                {
                    this.cdsId = (protocol.readString());
                }
                else
                {
                    TProtocolUtil.skip(protocol,field.type);
                }
                break;
            case 9: // EXT_PROTOCOL_VERSION
                if (field.type == 8)
                {
                    this.extProtocolVersion = protocol.readI32();
                    issetFlags[1] = true;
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

	/**
	 * Delegates to isEqualTo for any DeviceInfo, so equality carries the same flag-based handling
	 * of extProtocolVersion.
	 */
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

    /**
     * Appends a presence boolean before each present value, mirroring the checks in isEqualTo, so
     * a null field and a set field feed different input. The constant true stands for deviceType,
     * which is always present. extProtocolVersion contributes only when issetFlags[1] is raised,
     * matching how equality ignores it otherwise.
     */
    @Override
    public final int hashCode()
    {
        HashCodeBuilder hsh = new HashCodeBuilder();
        boolean friendlyName_present = this.friendlyName != null;
        hsh.append(friendlyName_present);
        if(friendlyName_present) hsh.append(this.friendlyName);
        boolean uuid_present = this.uuid != null;
        hsh.append(uuid_present);
        if(uuid_present) hsh.append(this.uuid);
        hsh.append(true);
        hsh.append(this.deviceType);
        boolean exInfo_present = this.exInfo != null;
        hsh.append(exInfo_present);
        if(exInfo_present) hsh.append(this.exInfo);
        boolean routes_present = this.routes != null;
        hsh.append(routes_present);
        if(routes_present) hsh.append(this.routes);
        boolean accountHint_present = this.accountHint != null;
        hsh.append(accountHint_present);
        if(accountHint_present) hsh.append(this.accountHint);
        boolean familyHint_present = this.familyHint != null;
        hsh.append(familyHint_present);
        if(familyHint_present) hsh.append(this.familyHint);
        boolean cdsId_present = this.cdsId != null;
        hsh.append(cdsId_present);
        if(cdsId_present) hsh.append(this.cdsId);
        final boolean extProtocolVersion = issetFlags[1];
        hsh.append(extProtocolVersion);
        if(extProtocolVersion) hsh.append(this.extProtocolVersion);
        return hsh.toHashCode();
    }

    /**
     * Always prints friendlyName, uuid and deviceType, writing null for a missing string. Later
     * fields appear only when present, so an instance with only uuid u1 and type 3 prints
     * Device(friendlyName:null, uuid:u1, deviceType:3).
     */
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
