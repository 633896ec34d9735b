package app.device;

import java.util.List;

/**
 * Blocking request/reply client for DeviceService2. Each call writes one request, then reads its
 * reply from inputProtocol before returning. Calls must not overlap, because a reply is accepted
 * only when it carries the latest sequenceId.
 */
public final class DeviceServiceClient implements wn.i_2, DeviceService2 {

  /**
   * Bumped once per call before the request is written. After Integer.MAX_VALUE it wraps to
   * Integer.MIN_VALUE; matching still works because both sides compare the same int.
   */
  public int sequenceId;
  public final xn.h inputProtocol;
  public final xn.h outputProtocol;

  public static final class Factory implements wn.j_2 {
    @Override
    public final wn.i_2 a(xn.h protocol) {
      // One protocol is used for both directions, so requests and replies share a single object.
      return new DeviceServiceClient(protocol, protocol);
    }
  }

  public DeviceServiceClient(xn.h inputProtocol, xn.h outputProtocol) {
    this.inputProtocol = inputProtocol;
    this.outputProtocol = outputProtocol;
  }

  // -- DeviceService2 --

  @Override
  public final void remoteServicesLost(DeviceInfo deviceInfo, List<ServiceInfo> serviceInfo, String requestsDirLink) throws wn.f_2 {
    // Takes the next id, which the reply must echo back or the call fails with code 4.
    xn.g_2 message = new xn.g_2("remoteServicesLost", (byte) 1, ++sequenceId);
    outputProtocol.G(message);
    outputProtocol.J();
    // Null object arguments are left out of the request entirely, not sent as empty values.
    if (deviceInfo != null) {
      outputProtocol.w(RemoteServicesLostArgs.deviceInfoDesc);
      deviceInfo.writeTo(outputProtocol);
      outputProtocol.x();
    }
    if (serviceInfo != null) {
      outputProtocol.w(RemoteServicesLostArgs.serviceInfoDesc);
      // Each element is tagged 12, and the count is the list size. An empty list still sends the
      // field with count 0, which the other side can tell apart from a null list, whose field is
      // omitted.
      outputProtocol.C(new xn.e_2((byte) 12, serviceInfo.size()));
      for (ServiceInfo service : serviceInfo) {
        service.writeTo(outputProtocol);
      }
      outputProtocol.D();
      outputProtocol.x();
    }
    if (requestsDirLink != null) {
      outputProtocol.w(RemoteServicesLostArgs.requestsDirLinkDesc);
      outputProtocol.I(requestsDirLink);
      outputProtocol.x();
    }
    MessageWriter.finish(outputProtocol);
    outputProtocol.a.c();
    xn.g_2 response = inputProtocol.o();
    // message type 3 carries an exception instead of a reply
    if (response.b == 3) {
      wn.b_2 error = wn.b_2.a(inputProtocol);
      inputProtocol.p();
      throw error;
    }
    // Thrown with code 4 before any of the reply body is read.
    if (response.c != sequenceId)
      throw new wn.b_2(4, "remoteServicesLost failed: out of sequence response");
    {
      // A void call still waits for and reads a result before returning; nothing from it is kept.
      RemoteServicesLostResult resultReader = new RemoteServicesLostResult(0);
      resultReader.readFrom(inputProtocol);
    }
    inputProtocol.p();
  }


  @Override
  public final void remoteServicesFound(DeviceInfo deviceInfo, List<ServiceInfo> serviceInfo, String requestsDirLink) throws wn.f_2 {
    xn.g_2 message = new xn.g_2("remoteServicesFound", (byte) 1, ++sequenceId);
    outputProtocol.G(message);
    outputProtocol.J();
    if (deviceInfo != null) {
      outputProtocol.w(RemoteServicesFoundArgs.deviceInfoDesc);
      deviceInfo.writeTo(outputProtocol);
      outputProtocol.x();
    }
    if (serviceInfo != null) {
      outputProtocol.w(RemoteServicesFoundArgs.serviceInfoDesc);
      outputProtocol.C(new xn.e_2((byte) 12, serviceInfo.size()));
      for (ServiceInfo service : serviceInfo) {
        service.writeTo(outputProtocol);
      }
      outputProtocol.D();
      outputProtocol.x();
    }
    if (requestsDirLink != null) {
      outputProtocol.w(RemoteServicesFoundArgs.requestsDirLinkDesc);
      outputProtocol.I(requestsDirLink);
      outputProtocol.x();
    }
    MessageWriter.finish(outputProtocol);
    outputProtocol.a.c();
    xn.g_2 response = inputProtocol.o();
    if (response.b == 3) {
      wn.b_2 error = wn.b_2.a(inputProtocol);
      inputProtocol.p();
      throw error;
    }
    if (response.c != sequenceId)
      throw new wn.b_2(4, "remoteServicesFound failed: out of sequence response");
    {
      RemoteServicesFoundResult resultReader = new RemoteServicesFoundResult(0);
      resultReader.readFrom(inputProtocol);
    }
    inputProtocol.p();
  }


  @Override
  public final void deregisterUserListener(UserListener znRemoteListener) throws wn.f_2 {
    xn.g_2 message = new xn.g_2("deregisterUserListener", (byte) 1, ++sequenceId);
    outputProtocol.G(message);
    outputProtocol.J();
    if (znRemoteListener != null) {
      outputProtocol.w(DeregisterUserListenerArgs.listenerDesc);
      znRemoteListener.writeTo(outputProtocol);
      outputProtocol.x();
    }
    MessageWriter.finish(outputProtocol);
    outputProtocol.a.c();
    xn.g_2 response = inputProtocol.o();
    if (response.b == 3) {
      wn.b_2 error = wn.b_2.a(inputProtocol);
      inputProtocol.p();
      throw error;
    }
    if (response.c != sequenceId)
      throw new wn.b_2(4, "deregisterUserListener failed: out of sequence response");
    {
      DeregisterUserListenerResult resultReader = new DeregisterUserListenerResult(0);
      resultReader.readFrom(inputProtocol);
    }
    inputProtocol.p();
  }


  @Override
  public final UserListener getDataExporterFor(String requestsDirLink) throws wn.f_2 {
    xn.c_2 field;
    UserListener result = null;
    xn.g_2 message = new xn.g_2("getDataExporterFor", (byte) 1, ++sequenceId);
    outputProtocol.G(message);
    outputProtocol.J();
    if (requestsDirLink != null) {
      outputProtocol.w(GetDataExporterForArgs.requestsDirLinkDesc);
      outputProtocol.I(requestsDirLink);
      outputProtocol.x();
    }
    MessageWriter.finish(outputProtocol);
    outputProtocol.a.c();
    xn.g_2 response = inputProtocol.o();
    if (response.b == 3) {
      wn.b_2 error = wn.b_2.a(inputProtocol);
      inputProtocol.p();
      throw error;
    }
    if (response.c != sequenceId) {
      throw new wn.b_2(4, "getDataExporterFor failed: out of sequence response");
    } else {
      inputProtocol.t();
      // Reads fields until one has a equal to 0. Only a field with b 0 and a 12 fills result;
      // every other field goes to xn.k_2.a. A later matching field replaces an earlier one.
      do {
        field = inputProtocol.f();
        if (field.a != 0) {
          if (field.b == 0) {
            switch (field.a) {
              case 12: // '\f'
                result = new UserListener();
                result.readFrom(inputProtocol);
                break;
              default:
                xn.k_2.a(inputProtocol, field.a);
                break;
            }
          } else {
            xn.k_2.a(inputProtocol, field.a);
          }
          inputProtocol.g();
        } else {
          inputProtocol.u();
          inputProtocol.p();
          // Code 5 when no matching field arrived, so this method never returns null.
          if (result == null)
            throw new wn.b_2(5, "getDataExporterFor failed: unknown result");
          return result;
        }
      } while (true);
    }
  }


  @Override
  public final DeviceInfo getFullDeviceInfo() throws wn.f_2 {
    xn.c_2 field;
    DeviceInfo result = null;
    xn.g_2 message = new xn.g_2("getFullDeviceInfo", (byte) 1, ++sequenceId);
    outputProtocol.G(message);
    {
      // No arguments, so an empty args struct is written in their place.
      FullDeviceInfoArgs args = new FullDeviceInfoArgs(0);
      args.writeTo(outputProtocol);
    }
    outputProtocol.H();
    outputProtocol.a.c();
    xn.g_2 response = inputProtocol.o();
    if (response.b == 3) {
      wn.b_2 error = wn.b_2.a(inputProtocol);
      inputProtocol.p();
      throw error;
    }
    if (response.c != sequenceId) {
      throw new wn.b_2(4, "getFullDeviceInfo failed: out of sequence response");
    } else {
      inputProtocol.t();
      do {
        field = inputProtocol.f();
        if (field.a != 0) {
          if (field.b == 0) {
            switch (field.a) {
              case 12: // '\f'
                result = new DeviceInfo();
                result.readFrom(inputProtocol);
                break;
              default:
                xn.k_2.a(inputProtocol, field.a);
                break;
            }
          } else {
            xn.k_2.a(inputProtocol, field.a);
          }
          inputProtocol.g();
        } else {
          inputProtocol.u();
          inputProtocol.p();
          if (result == null)
            throw new wn.b_2(5, "getFullDeviceInfo failed: unknown result");
          return result;
        }
      } while (true);
    }
  }


  @Override
  public final ServiceInfo getLocalService(String locationKey) throws wn.f_2 {
    xn.c_2 field;
    ServiceInfo result = null;
    xn.g_2 message = new xn.g_2("getLocalService", (byte) 1, ++sequenceId);
    outputProtocol.G(message);
    outputProtocol.J();
    if (locationKey != null) {
      outputProtocol.w(GetLocalServiceArgs.locationKeyDesc);
      outputProtocol.I(locationKey);
      outputProtocol.x();
    }
    MessageWriter.finish(outputProtocol);
    outputProtocol.a.c();
    xn.g_2 response = inputProtocol.o();
    if (response.b == 3) {
      wn.b_2 error = wn.b_2.a(inputProtocol);
      inputProtocol.p();
      throw error;
    }
    if (response.c != sequenceId) {
      throw new wn.b_2(4, "getLocalService failed: out of sequence response");
    } else {
      inputProtocol.t();
      do {
        field = inputProtocol.f();
        if (field.a != 0) {
          if (field.b == 0) {
            switch (field.a) {
              case 12: // '\f'
                result = new ServiceInfo();
                result.readFrom(inputProtocol);
                break;
              default:
                xn.k_2.a(inputProtocol, field.a);
                break;
            }
          } else {
            xn.k_2.a(inputProtocol, field.a);
          }
          inputProtocol.g();
        } else {
          inputProtocol.u();
          inputProtocol.p();
          if (result == null)
            throw new wn.b_2(5, "getLocalService failed: unknown result");
          return result;
        }
      } while (true);
    }
  }


  @Override
  public final DeviceServiceList getDeviceServicesBySid(String locationKey) throws wn.f_2 {
    xn.c_2 field;
    DeviceServiceList result = null;
    xn.g_2 message = new xn.g_2("getDeviceServicesBySid", (byte) 1, ++sequenceId);
    outputProtocol.G(message);
    outputProtocol.J();
    if (locationKey != null) {
      outputProtocol.w(GetDeviceServicesBySidArgs.locationKeyDesc);
      outputProtocol.I(locationKey);
      outputProtocol.x();
    }
    MessageWriter.finish(outputProtocol);
    outputProtocol.a.c();
    xn.g_2 response = inputProtocol.o();
    if (response.b == 3) {
      wn.b_2 error = wn.b_2.a(inputProtocol);
      inputProtocol.p();
      throw error;
    }
    if (response.c != sequenceId) {
      throw new wn.b_2(4, "getDeviceServicesBySid failed: out of sequence response");
    } else {
      inputProtocol.t();
      do {
        field = inputProtocol.f();
        if (field.a != 0) {
          if (field.b == 0) {
            switch (field.a) {
              case 12: // '\f'
                result = new DeviceServiceList();
                result.readFrom(inputProtocol);
                break;
              default:
                xn.k_2.a(inputProtocol, field.a);
                break;
            }
          } else {
            xn.k_2.a(inputProtocol, field.a);
          }
          inputProtocol.g();
        } else {
          inputProtocol.u();
          inputProtocol.p();
          if (result == null)
            throw new wn.b_2(5, "getDeviceServicesBySid failed: unknown result");
          return result;
        }
      } while (true);
    }
  }


  @Override
  public final CurrentUserInfo getCurrentUserInfo(boolean forceNetworkLookup) throws wn.f_2 {
    xn.c_2 field;
    CurrentUserInfo result = null;
    xn.g_2 message = new xn.g_2("getCurrentUserInfo", (byte) 1, ++sequenceId);
    outputProtocol.G(message);
    outputProtocol.J();
    // A boolean has no null case, so this field is always written, unlike the object arguments.
    outputProtocol.w(GetCurrentUserInfoArgs.forceNetworkLookupDesc);
    outputProtocol.v(forceNetworkLookup);
    outputProtocol.x();
    outputProtocol.y();
    outputProtocol.K();
    outputProtocol.H();
    outputProtocol.a.c();
    xn.g_2 response = inputProtocol.o();
    if (response.b == 3) {
      wn.b_2 error = wn.b_2.a(inputProtocol);
      inputProtocol.p();
      throw error;
    }
    if (response.c != sequenceId) {
      throw new wn.b_2(4, "getCurrentUserInfo failed: out of sequence response");
    } else {
      inputProtocol.t();
      do {
        field = inputProtocol.f();
        if (field.a != 0) {
          if (field.b == 0) {
            switch (field.a) {
              case 12: // '\f'
                result = new CurrentUserInfo();
                // the user info struct is read field by field here
                inputProtocol.t();
                do {
                  xn.c_2 userField = inputProtocol.f();
                  if (userField.a != 0) {
                    // Ids 1 to 3 fill id, username and organization, but only when a is 11. Any
                    // other a, or any other id, goes to xn.k_2.a, and that member stays null.
                    switch (userField.b) {
                      case 1:
                        if (userField.a == 11)
                          result.id = inputProtocol.s();
                        else
                          xn.k_2.a(inputProtocol, userField.a);
                        break;

                      case 2:
                        if (userField.a == 11)
                          result.username = inputProtocol.s();
                        else
                          xn.k_2.a(inputProtocol, userField.a);
                        break;

                      case 3:
                        if (userField.a == 11)
                          result.organization = inputProtocol.s();
                        else
                          xn.k_2.a(inputProtocol, userField.a);
                        break;

                      default:
                        xn.k_2.a(inputProtocol, userField.a);
                        break;
                    }
                    inputProtocol.g();
                  } else {
                    // Leaves only the inner struct loop; the outer loop keeps reading until its
                    // own terminating field.
                    inputProtocol.u();
                    break;
                  }
                } while (true);
                break;
              default:
                xn.k_2.a(inputProtocol, field.a);
                break;
            }
          } else {
            xn.k_2.a(inputProtocol, field.a);
          }
          inputProtocol.g();
        } else {
          inputProtocol.u();
          inputProtocol.p();
          if (result == null)
            throw new wn.b_2(5, "getCurrentUserInfo failed: unknown result");
          return result;
        }
      } while (true);
    }
  }


  @Override
  public final DeviceServiceList getDeviceServices() throws wn.f_2 {
    xn.c_2 field;
    DeviceServiceList result = null;
    xn.g_2 message = new xn.g_2("getDeviceServices", (byte) 1, ++sequenceId);
    outputProtocol.G(message);
    {
      DeviceServicesArgs args = new DeviceServicesArgs(0);
      args.writeTo(outputProtocol);
    }
    outputProtocol.H();
    outputProtocol.a.c();
    xn.g_2 response = inputProtocol.o();
    if (response.b == 3) {
      wn.b_2 error = wn.b_2.a(inputProtocol);
      inputProtocol.p();
      throw error;
    }
    if (response.c != sequenceId) {
      throw new wn.b_2(4, "getDeviceServices failed: out of sequence response");
    } else {
      inputProtocol.t();
      do {
        field = inputProtocol.f();
        if (field.a != 0) {
          if (field.b == 0) {
            switch (field.a) {
              case 12: // '\f'
                result = new DeviceServiceList();
                result.readFrom(inputProtocol);
                break;
              default:
                xn.k_2.a(inputProtocol, field.a);
                break;
            }
          } else {
            xn.k_2.a(inputProtocol, field.a);
          }
          inputProtocol.g();
        } else {
          inputProtocol.u();
          inputProtocol.p();
          if (result == null)
            throw new wn.b_2(5, "getDeviceServices failed: unknown result");
          return result;
        }
      } while (true);
    }
  }


  @Override
  public final DeviceServiceList exchangeDeviceServices(DeviceServiceList deviceServiceList, String requestsDirLink) throws wn.f_2 {
    xn.c_2 field;
    DeviceServiceList result = null;
    xn.g_2 message = new xn.g_2("exchangeDeviceServices", (byte) 1, ++sequenceId);
    outputProtocol.G(message);
    outputProtocol.J();
    if (deviceServiceList != null) {
      outputProtocol.w(ExchangeDeviceServicesArgs.deviceServiceListDesc);
      deviceServiceList.writeTo(outputProtocol);
      outputProtocol.x();
    }
    if (requestsDirLink != null) {
      outputProtocol.w(ExchangeDeviceServicesArgs.requestsDirLinkDesc);
      outputProtocol.I(requestsDirLink);
      outputProtocol.x();
    }
    MessageWriter.finish(outputProtocol);
    outputProtocol.a.c();
    xn.g_2 response = inputProtocol.o();
    if (response.b == 3) {
      wn.b_2 error = wn.b_2.a(inputProtocol);
      inputProtocol.p();
      throw error;
    }
    if (response.c != sequenceId) {
      throw new wn.b_2(4, "exchangeDeviceServices failed: out of sequence response");
    } else {
      inputProtocol.t();
      do {
        field = inputProtocol.f();
        if (field.a != 0) {
          if (field.b == 0) {
            switch (field.a) {
              case 12: // '\f'
                result = new DeviceServiceList();
                result.readFrom(inputProtocol);
                break;
              default:
                xn.k_2.a(inputProtocol, field.a);
                break;
            }
          } else {
            xn.k_2.a(inputProtocol, field.a);
          }
          inputProtocol.g();
        } else {
          inputProtocol.u();
          inputProtocol.p();
          if (result == null)
            throw new wn.b_2(5, "exchangeDeviceServices failed: unknown result");
          return result;
        }
      } while (true);
    }
  }


  @Override
  public final void registerUserListener(UserListener znRemoteListener, boolean forceNetworkLookup) throws wn.f_2 {
    xn.g_2 message = new xn.g_2("registerUserListener", (byte) 1, ++sequenceId);
    outputProtocol.G(message);
    outputProtocol.J();
    if (znRemoteListener != null) {
      outputProtocol.w(RegisterUserListenerArgs.listenerDesc);
      znRemoteListener.writeTo(outputProtocol);
      outputProtocol.x();
    }
    // Always written, even when the listener is null and left out.
    outputProtocol.w(RegisterUserListenerArgs.forceNetworkLookupDesc);
    outputProtocol.v(forceNetworkLookup);
    outputProtocol.x();
    outputProtocol.y();
    outputProtocol.K();
    outputProtocol.H();
    outputProtocol.a.c();
    xn.g_2 response = inputProtocol.o();
    if (response.b == 3) {
      wn.b_2 error = wn.b_2.a(inputProtocol);
      inputProtocol.p();
      throw error;
    }
    if (response.c != sequenceId)
      throw new wn.b_2(4, "registerUserListener failed: out of sequence response");
    {
      RegisterUserListenerResult resultReader = new RegisterUserListenerResult(0);
      resultReader.readFrom(inputProtocol);
    }
    inputProtocol.p();
  }


}
