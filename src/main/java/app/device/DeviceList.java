/*
 * Holds a list of DeviceInfo records that readFrom decodes from one Thrift struct, reading each
 * element with DeviceInfo.read in list order. devicesDesc is a field header with an empty name,
 * type 15 (list) and id 1, the same id and type that readFrom accepts.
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

public final class DeviceList
    implements Serializable {

  public DeviceList() {}

  public List<DeviceInfo> devices;

  /**
   * Reads fields until one has type 0. Only id 1 with type 15 fills devices; every other field
   * is skipped.
   */
  public void readFrom(TProtocol protocolReader)
      throws TException {
    protocolReader.readStructBegin();
    do {
      TField field = protocolReader.readFieldBegin();
      if(field.type != 0) {
        if(field.id == 1) {
          switch(field.type) {
            case 15:
              TList listHeader = protocolReader.readListBegin();
              // The size in the list header sets the initial capacity. A second list field with id
              // 1 replaces the earlier list instead of adding to it. If no such field arrives,
              // devices keeps its current value, which is null on a new instance.
              devices = new ArrayList<DeviceInfo>(listHeader.size);
              for(int i = 0; i < listHeader.size; i++) {
                DeviceInfo device = new DeviceInfo();
                device.read(protocolReader);
                devices.add(device);
              }

              protocolReader.readListEnd();
              break;
            default:
              TProtocolUtil.skip(protocolReader, field.type);
              break;
          }
        } else {
          TProtocolUtil.skip(protocolReader, field.type);
        }
        protocolReader.readFieldEnd();
      } else {
        protocolReader.readStructEnd();
        return;
      }
    } while(true);
  }

  public static final TField devicesDesc = new TField("", (byte)15, (short)1);

}
