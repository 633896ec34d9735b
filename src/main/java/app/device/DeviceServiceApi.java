package app.device;

import java.util.List;
import org.apache.thrift.TException;

/**
 * Remote device service. DeviceServiceClient sends each call as a request and blocks until its
 * reply arrives.
 */
public interface DeviceServiceApi {

  public abstract void remoteServicesLost(DeviceInfo deviceInfo,
  List<ServiceInfo> serviceInfo,
  String requestsDirLink) throws TException;

  public abstract void remoteServicesFound(DeviceInfo deviceInfo,
  List<ServiceInfo> serviceInfo,
  String requestsDirLink) throws TException;

  /**
   * In DeviceServiceClient a null listener is left out of the request.
   */
  public abstract void deregisterUserListener(DeviceCallback znRemoteListener) throws TException;

  public abstract DeviceCallback getDataExporterFor(String requestsDirLink) throws TException;

  public abstract DeviceInfo getFullDeviceInfo() throws TException;

  public abstract ServiceInfo getLocalService(String locationKey) throws TException;

  public abstract DeviceServiceList getDeviceServicesBySid(String locationKey) throws TException;

  /**
   * The flag is always sent, since a boolean cannot be omitted.
   */
  public abstract CurrentUserInfo getCurrentUserInfo(boolean forceNetworkLookup) throws TException;

  public abstract DeviceServiceList getDeviceServices() throws TException;

  public abstract DeviceServiceList exchangeDeviceServices(DeviceServiceList deviceServiceList, String requestsDirLink) throws TException;

  public abstract void registerUserListener(DeviceCallback znRemoteListener, boolean forceNetworkLookup) throws TException;

}
