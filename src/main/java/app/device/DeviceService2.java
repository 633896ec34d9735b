package app.device;

import java.util.List;

/**
 * Remote device service. DeviceServiceClient sends each call as a request and blocks until its
 * reply arrives.
 */
public interface DeviceService2 {

  public abstract void remoteServicesLost(DeviceInfo deviceInfo,
  List<ServiceInfo> serviceInfo,
  String requestsDirLink) throws wn.f_2;

  public abstract void remoteServicesFound(DeviceInfo deviceInfo,
  List<ServiceInfo> serviceInfo,
  String requestsDirLink) throws wn.f_2;

  /**
   * In DeviceServiceClient a null listener is left out of the request.
   */
  public abstract void deregisterUserListener(UserListener znRemoteListener) throws wn.f_2;

  public abstract UserListener getDataExporterFor(String requestsDirLink) throws wn.f_2;

  public abstract DeviceInfo getFullDeviceInfo() throws wn.f_2;

  public abstract ServiceInfo getLocalService(String locationKey) throws wn.f_2;

  public abstract DeviceServiceList getDeviceServicesBySid(String locationKey) throws wn.f_2;

  /**
   * The flag is always sent, since a boolean cannot be omitted.
   */
  public abstract CurrentUserInfo getCurrentUserInfo(boolean forceNetworkLookup) throws wn.f_2;

  public abstract DeviceServiceList getDeviceServices() throws wn.f_2;

  public abstract DeviceServiceList exchangeDeviceServices(DeviceServiceList deviceServiceList, String requestsDirLink) throws wn.f_2;

  public abstract void registerUserListener(UserListener znRemoteListener, boolean forceNetworkLookup) throws wn.f_2;

}
