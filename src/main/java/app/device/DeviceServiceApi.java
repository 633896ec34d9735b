/*
 * Calls one device makes on another's device service. They report found and lost services, swap
 * service lists, fetch device, service and user details, and register user listeners. Each call
 * has Args and Result classes in this package that hold its Thrift field descriptors, and results
 * come back in field 0. Every method may throw TException.
 */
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
  String sourceExplorerId) throws TException;

  public abstract void remoteServicesFound(DeviceInfo deviceInfo,
  List<ServiceInfo> serviceInfo,
  String sourceExplorerId) throws TException;

  /**
   * In DeviceServiceClient a null listener is left out of the request.
   */
  public abstract void deregisterUserListener(DeviceCallback remoteListener) throws TException;

  public abstract DeviceCallback getDataExporterFor(String dirLink) throws TException;

  public abstract DeviceInfo getFullDeviceInfo() throws TException;

  public abstract ServiceInfo getLocalService(String requestedSid) throws TException;

  public abstract DeviceServiceList getDeviceServicesBySid(String requestedSid) throws TException;

  /**
   * The flag is always sent, since a boolean cannot be omitted.
   */
  public abstract CurrentUserInfo getCurrentUserInfo(boolean forceNetworkLookup) throws TException;

  public abstract DeviceServiceList getDeviceServices() throws TException;

  /**
   * The request carries the list as struct field 1 and sourceExplorerId as string field 2, and the
   * reply's DeviceServiceList is field 0.
   */
  public abstract DeviceServiceList exchangeDeviceServices(DeviceServiceList deviceServiceList, String sourceExplorerId) throws TException;

  public abstract void registerUserListener(DeviceCallback remoteListener, boolean forceNetworkLookup) throws TException;

}
