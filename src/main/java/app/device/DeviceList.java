package app.device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the devices read by readFrom. The list stays null if no matching field arrives.
 */
public final class DeviceList
    implements Serializable {

  public DeviceList() {}

  public List<DeviceInfo> devices;

  /**
   * Reads fields until one has a equal to 0. Only b 1 with a 15 fills devices; every other field
   * goes to xn.k_2.a.
   */
  public void readFrom(xn.h poriotReader)
      throws wn.f_2 {
    poriotReader.t();
    do {
      xn.c_2 field = poriotReader.f();
      if(field.a != 0) {
        if(field.b == 1) {
          switch(field.a) {
            case 15: // '\017'
              xn.e_2 listHeader = poriotReader.k();
              // Presized to the announced count. A repeated field replaces the earlier list rather
              // than appending to it.
              devices = new ArrayList<DeviceInfo>(listHeader.b);
              for(int i = 0; i < listHeader.b; i++) {
                DeviceInfo device = new DeviceInfo();
                device.readFrom(poriotReader);
                devices.add(device);
              }

              poriotReader.l();
              break;
            default:
              xn.k_2.a(poriotReader, field.a);
              break;
          }
        } else {
          xn.k_2.a(poriotReader, field.a);
        }
        poriotReader.g();
      } else {
        poriotReader.u();
        return;
      }
    } while(true);
  }

  public static final xn.c_2 devicesDesc = new xn.c_2((byte)15, (short)1);

}
