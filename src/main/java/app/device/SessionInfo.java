/*
 * Decodes a Thrift struct holding a target ServiceInfo, a list of string tags and a boolean
 * enabled flag, reading from any TProtocol. The read loop dispatches on field id and hands the
 * nested struct to ServiceInfo.read. Unknown ids and mismatched types are skipped, so the stream
 * stays aligned. isset[0] records whether enabled was supplied, either by the three-argument
 * constructor or by reading field 3.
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

public final class SessionInfo implements Serializable
{
	/**
	 * Type codes are Thrift's 12 struct, 15 list and 2 bool, matching the checks in read.
	 */
	public static final TField TARGET_FIELD_DESC = new TField("", (byte)12, (short)1);
	public static final TField TAGS_FIELD_DESC = new TField("", (byte)15, (short)2);
	public static final TField ENABLED_FIELD_DESC = new TField("", (byte)2, (short)3);
    public ServiceInfo target;
    public List<String> tags;
    public boolean enabled;
    /**
     * Needed because a boolean defaulting to false cannot show whether enabled was actually given;
     * read only ever raises this flag.
     */
    public final boolean[] isset = new boolean[1];

    public SessionInfo()
    {
    }

    /**
     * Stores the given target and tags references as they are, and marks enabled as present even
     * when it is false.
     */
    public SessionInfo(ServiceInfo target, List<String> tags, boolean enabled)
    {
        this.target = target;
        this.tags = tags;
        this.enabled = enabled;
        isset[0] = true;
    }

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
            case 1: // TARGET
                if (field.type == 12)
                {
                    this.target = new ServiceInfo();
                    this.target.read(protocol);
                }
                else
                {
                    TProtocolUtil.skip(protocol,field.type);
                }
                break;
            case 2: // TAGS
                if (field.type == 15)
                {
                    TList listHeader = protocol.readListBegin();
                    // Each of the declared number of elements is read as one string, so a header
                    // of size 2 reads two strings before readListEnd.
                    this.tags = new ArrayList<>(listHeader.size);
                    for (int i = 0, size = listHeader.size; i < size; ++i)
                    {
                        String tag;
                        tag = protocol.readString();
                        this.tags.add(tag);
                    }
                    protocol.readListEnd();
                }
                else
                {
                    TProtocolUtil.skip(protocol,field.type);
                }
                break;
            case 3: // ENABLED
                if (field.type == 2)
                {
                    this.enabled = protocol.readBool();
                    isset[0] = true;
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
