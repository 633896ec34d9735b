/*
 * Holds a version number and a string-to-string map, writes them as a Thrift struct and reads them
 * back, and compares and hashes instances by both values. write always sends version as field 1,
 * and sends entries as field 2 only when it is non-null. read fills the same fields and records
 * the arrival of version in issetFlags, which the copy constructor copies along with the values.
 */
package app.device;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.commons.lang.builder.HashCodeBuilder;

public final class Dictionary
    implements Serializable {

  public Dictionary() {}

  public short version;
  public Map<String, String> entries;

  /**
   * Two dictionaries match when their versions are equal and their entries maps are either both
   * null or both non-null and equal by Map.equals. An empty map and null do not match.
   */
  public final boolean matches(Dictionary oDict) {
    if(oDict == null)
      return false;
    if(version != oDict.version)
      return false;
    boolean hasEntries = entries != null;
    boolean otherHasEntries = oDict.entries != null;
    if(hasEntries || otherHasEntries) {
      if(!hasEntries || !otherHasEntries)
        return false;
      if(!entries.equals(oDict.entries))
        return false;
    }
    return true;
  }

  @Override
  public boolean equals(Object obj) {
    if(obj == null)
      return false;
    if(obj instanceof Dictionary)
      return matches((Dictionary)obj);
    else
      return false;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder hb = new HashCodeBuilder();
    // The fixed true and the presence flag are hashed before the map. As a result, null entries
    // and an empty map feed different sequences to the builder, which is consistent with matches
    // treating them as unequal.
    hb.append(true);
    hb.append(version);
    hb.append(entries != null);
    if(entries != null)
      hb.append(entries);
    return hb.toHashCode();
  }

  @Override
  public String toString() {
    StringBuffer stringbuffer = new StringBuffer("Dictionary(");
    stringbuffer.append("version:");
    stringbuffer.append(version);
    stringbuffer.append(", ");
    stringbuffer.append("entries:");
    if(entries == null)
      stringbuffer.append("null");
    else
      stringbuffer.append(entries);
    stringbuffer.append(")");
    return stringbuffer.toString();
  }

  public Dictionary(Dictionary other) {
    // issetFlags is already allocated at this point, because Java runs field initializers before
    // any constructor body, wherever they appear in the class.
    System.arraycopy(other.issetFlags, 0, issetFlags, 0, other.issetFlags.length);
    version = other.version;
    if(other.entries != null) {
      // The map is copied entry by entry into a new HashMap, so later puts on either dictionary do
      // not affect the other. The immutable String keys and values are shared.
      entries = new HashMap<String, String>();
      java.util.Map.Entry<String, String> mapEntry;
      for(Iterator<Map.Entry<String, String>> iterator = other.entries.entrySet().iterator(); iterator.hasNext(); entries.put(mapEntry.getKey(), mapEntry.getValue()))
        mapEntry = iterator.next();

    }
  }

  public final void write(TProtocol protocol) throws TException {
    protocol.writeStructBegin(new TStruct());
    protocol.writeFieldBegin(versionDesc);
    protocol.writeI16(version);
    protocol.writeFieldEnd();
    if(entries != null) {
      protocol.writeFieldBegin(entriesDesc);
      protocol.writeMapBegin(new TMap((byte)11, (byte)11, entries.size()));
      for(Map.Entry<String, String> entry : entries.entrySet()) {
        protocol.writeString(entry.getKey());
        protocol.writeString(entry.getValue());
      }
      protocol.writeMapEnd();
      protocol.writeFieldEnd();
    }
    protocol.writeFieldStop();
    protocol.writeStructEnd();
  }

  public final void read(TProtocol protocol) throws TException {
    protocol.readStructBegin();
    while(true) {
      TField field = protocol.readFieldBegin();
      if(field.type == 0) break;
      if(field.id == 1 && field.type == 6) {
        version = protocol.readI16();
        issetFlags[0] = true;
      } else if(field.id == 2 && field.type == 13) {
        TMap map = protocol.readMapBegin();
        // The capacity is twice the declared size. Each pair is read key first, then value. A
        // repeated key keeps the last value, and a second map field replaces the first map.
        entries = new HashMap<String, String>(2 * map.size);
        for(int i = 0; i < map.size; i++)
          entries.put(protocol.readString(), protocol.readString());
        protocol.readMapEnd();
      } else {
        TProtocolUtil.skip(protocol, field.type);
      }
      protocol.readFieldEnd();
    }
    protocol.readStructEnd();
  }

  public static final TField versionDesc = new TField("", (byte)6, (short)1);
  public static final TField entriesDesc = new TField("", (byte)13, (short)2);
  public final boolean issetFlags[] = new boolean[1];

}
