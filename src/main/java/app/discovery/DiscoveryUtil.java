/*
 * Static helpers that turn discovery results into listener callbacks and DiscoveryStore updates.
 * handleLostDevices reports known remote devices as lost, depending on which transport the
 * explorer ran on. exchangeServices does a handshake with a remote device, stores the service list
 * it returns and compares it with the stored one. syncServicesByHash resolves a service hash
 * through the local hash-services table and compares that list with the store, delegating to
 * handleDeviceFound when they match. Every listener call casts the ExplorerListener to
 * DiscoveryListener, so callers must pass a DiscoveryListener.
 */
package app.discovery;

import android.database.Cursor;

import app.device.DeviceInfo;
import app.device.DeviceRegistrar;
import app.device.DeviceServiceApi;
import app.device.DeviceServiceClient;
import app.device.DeviceServiceList;
import app.device.Route;
import app.device.ServiceInfo;

import app.text.StringUtils;

import app.runtime.DatabaseProvider;
import app.runtime.ServiceRuntime;

import app.common.HashServicesReader;
import app.util.Logger;
import app.common.ServiceClient;
import app.common.ServiceRequest;
import app.common.ServiceUtils;

import app.container.ServiceContainer;

import app.storage.HashServicesProvider;


import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import org.apache.thrift.TException;

public final class DiscoveryUtil
{
    /**
     * Reports each known non-local device as lost when it is reachable through the explorer's
     * transport. With "mdns" that means devices that have an "inet" route; with "tcomm" it means
     * devices whose "cloud" route has a non-empty uri. For any other transport id nothing is
     * reported. A failure to fetch the known devices is logged and treated like an empty list.
     */
    public static void handleLostDevices(ExplorerInfo explorerInfo, ExplorerListener explorerListener, DeviceRegistrar registrar)
    {

        List<DeviceInfo> knownDevices = null;
        try
        {
            knownDevices = registrar.getKnownDevices(null);
        }
        catch (Exception e)
        {
            Logger.error("DiscoveryUtil", "Exception when getting known devices from registrar", e);
        }
        // A null list, including the one left behind by a failed lookup, ends the method with
        // nothing reported.
        if (knownDevices == null || knownDevices.isEmpty())
        {
            Logger.debug("DiscoveryUtil", "No known devices present. Not handling devices lost.", null);
            return;
        }
        for (DeviceInfo device : knownDevices)
        {
            // The local device is never reported lost, whatever routes it has.
            if (ServiceUtils.isLocalDevice(device))
            {
                continue;
            }

            boolean reportLostDevice = false;

            // If we are running this task for an inet transport, then we will report lost event only for locally reachable devices
            String transportName = explorerInfo.getTransportId();
            if ("mdns".equals(transportName))
            {
                if (device != null && device.routes != null && device.routes.containsKey("inet"))
                {
                    reportLostDevice = true;
                }
                else
                {
                    reportLostDevice = false;
                }
            }
            // If we are running this task for a tcomm transport, then we will report lost event only for cloud reachable devices
            else if ("tcomm".equals(transportName))
            {
                // Having a "cloud" key is not enough: the route must also carry a uri, so a cloud
                // entry with an empty uri is not reported.
                if (device != null && device.routes != null && device.routes.containsKey("cloud")
                    && !StringUtils.isEmpty(device.routes.get("cloud").uri))
                {
                    reportLostDevice = true;
                }
                else
                {
                    reportLostDevice = false;
                }
            }
            // Notify lost event for un-explored devices but are not reachable anymore
            if (reportLostDevice)
            {
                // This device must have been lost as we didn't discover (or even attempt to discover) this device in the recent discovery cycle
                // but the device has not expired still
                ((DiscoveryListener) explorerListener).onDeviceLost(explorerInfo, device);
            }
        }
    }

    /**
     * Announces this device to a remote device and swaps service lists with it, trying up to three
     * times and stopping at the first non-null reply. On success the reply's services replace the
     * stored ones, and stored services that are absent from the reply get onServiceLost. Every
     * service in the reply then gets onServiceFound, and the reply is returned. If all attempts
     * fail, onDeviceLost is sent and null is returned. onDeviceFound is sent before any attempt,
     * so a failed exchange yields a found event followed by a lost event.
     */
    public static DeviceServiceList exchangeServices(DeviceInfo device, ExplorerListener discoveryNotifier,
        String channelName, ExplorerInfo explorerInfo, DiscoveryStore discoveryStore)
    {
        boolean informListener = false;
        // Do the exchange service handshake, then store the result and notify the listener

        DeviceServiceApi remoteService = null;
        DeviceServiceList remoteInfolist = null;
        DiscoveryListener listener = (DiscoveryListener) discoveryNotifier;
        listener.onDeviceFound(explorerInfo, device);
        // Read before the exchange, because putServices below overwrites the stored entry that the
        // removal comparison is computed from.
        List<ServiceInfo> prevKnownServices = discoveryStore.getServices(device.uuid);
        for (int retryCount = 0; retryCount < 3; retryCount++)
        {
            Logger.debug("DiscoveryUtil", "Exchange services Attempt: " + retryCount, null);
            explorerInfo.getTransportId();
            ServiceClient<DeviceServiceApi, DeviceServiceClient> announceClient = null;
            try
            {
                // Announce myself to this device
                announceClient = ServiceUtils.createDeviceServiceClient(device);
                String routeName = explorerInfo.getRouteId();
                ServiceRequest.Builder builder = new ServiceRequest.Builder();
                builder.capability = "FILTERED_CHANNELS";
                // The route used to connect is the one the device holds under the explorer's route
                // id, while the route kept on the reply below is looked up by channelName.
                builder.route = device.routes.get(routeName);
                ServiceRequest request = new ServiceRequest(builder);
                synchronized (announceClient)
                {
                    remoteService = announceClient.connect(request);
                }

                DeviceInfo myInfo = ServiceUtils.getLocalDevice();

                Map<String, Route> routes = myInfo.routes;
                // The "cloud" route is removed from the routes map of the local DeviceInfo before
                // it is sent, so the remote peer receives this device's info without a cloud
                // route.
                if (routes.containsKey("cloud"))
                {
                    Logger.debug("DiscoveryUtil", "Stripping Tcomm Route", null);
                    routes.remove("cloud");
                    myInfo.routes = routes;
                }
                else
                {
                    Logger.debug("DiscoveryUtil", "No Tcomm Route to Strip", null);
                }
                
                // The local device info and all locally registered services are sent; the reply
                // carries the remote device's info and services.
                remoteInfolist = remoteService.exchangeDeviceServices(new DeviceServiceList(
                    myInfo, ServiceRuntime.getContainer().getRegistrar().getLocalServices()), explorerInfo.getTransportId());
                if (remoteInfolist != null)
                {
                    // The routes the remote device reports about itself are dropped and replaced
                    // by the single route this side holds for it under channelName.
                    remoteInfolist.device.routes = null;
                    remoteInfolist.device.addRoute(device.routes.get(channelName), channelName);
                    // Stops at the first non-null reply; a null reply or an exception moves on to
                    // the next attempt, with retryCount taking the values 0, 1 and 2.
                    break;
                }
                else
                {
                    remoteInfolist = null;
                }
            }
            catch (Exception e)
            {
                Logger.error("DiscoveryUtil",
                    "Failed to obtain device information for :" + device.uuid + ". Adding to failed devices list", e);
                remoteInfolist = null;
            }
            finally
            {
                // The client is closed after every attempt, whether it succeeded or failed, so
                // each retry connects again from scratch.
                if (announceClient != null)
                {
                    announceClient.close();
                }
                explorerInfo.getTransportId();
            }
        }
        if (remoteInfolist != null)
        {
            informListener = true;

            // Stored before any listener is notified, so callbacks already see the new list.
            discoveryStore.putServices(device.uuid, remoteInfolist.services);

            // Set difference by ServiceInfo equality: for stored {A, B} and a reply of {B, C}, A
            // gets onServiceLost, while both B and C get onServiceFound, since found is sent for
            // every service in the reply and not only for new ones.
            HashSet<ServiceInfo> toRemoveServices = new HashSet<ServiceInfo>();

            // Handle removed services
            if (prevKnownServices != null && (!prevKnownServices.isEmpty()))
            {
                // we have activity here.. get services which didnt show up. These services were all removed
                toRemoveServices.addAll(prevKnownServices);
                // A null or empty reply leaves the whole previous list in the removal set, so
                // every previously stored service is reported lost.
                if (remoteInfolist.services != null && !remoteInfolist.services.isEmpty())
                {
                    toRemoveServices.removeAll(remoteInfolist.services);
                }
                Logger.debug("DiscoveryUtil", "toRemove size=" + toRemoveServices.size(), null);
                for (ServiceInfo toRemoveService : toRemoveServices)
                {
                    listener.onServiceLost(explorerInfo, toRemoveService, device);
                }
            }

            // Notifying listeners about the remote device.
            if (remoteInfolist.services != null && (!remoteInfolist.services.isEmpty()))
            {
                for (ServiceInfo serviceInfo : remoteInfolist.services)
                {
                    listener.onServiceFound(explorerInfo, serviceInfo, device);
                }
            }

            Logger.info("DiscoveryUtil", String.format(
                "Succeed in exchanging services. Remote device: %s; Remote Service: %s", ServiceUtils.toLogString(device),
                remoteInfolist.services), null);
        }

        // informListener is set only when a reply arrived, so this branch covers the case where
        // all three attempts failed.
        if (!informListener)
        {
            Logger.info("DiscoveryUtil",
                String.format("Failed in exchanging services. Remote device: %s", ServiceUtils.toLogString(device)), null);
            listener.onDeviceLost(explorerInfo, device);
            return null;
        }

        return remoteInfolist;
    }

    /**
     * Sends onDeviceFound and, when the listener reports new information or the device is the
     * local one, re-announces every service stored for the device through onServiceFound. When
     * onDeviceFound returns false for a remote device, no service callbacks are sent.
     */
    public static void handleDeviceFound(DeviceInfo foundDevice, DiscoveryStore discoveryStore,
        ExplorerListener explorerListener, ExplorerInfo explorerInfo, boolean isLocalDevice)
    {
        DiscoveryListener listener = (DiscoveryListener) explorerListener;
        boolean newInfoAvailable = listener.onDeviceFound(explorerInfo, foundDevice);
        
        // If there are no new information available and this is not a local device, we should no go ahead and update other services about this device
        if (!newInfoAvailable && !isLocalDevice)
        {
            Logger.info("DiscoveryUtil", "Device found did not have new information. Skipping service found update for :"
                + foundDevice.uuid, null);
            return;
        }
        
        List<ServiceInfo> knownServices = discoveryStore.getServices(foundDevice.uuid);
        Logger.info("DiscoveryUtil", "Device found with known services. Services Count: " + knownServices.size(), null);
        for (ServiceInfo serviceInfo : knownServices)
        {
            listener.onServiceFound(explorerInfo, serviceInfo, foundDevice);
        }
    }

    /**
     * Resolves serviceHash to a service list stored in the local "hashservices" table and compares
     * it with the services stored for the device. Equal lists go through handleDeviceFound.
     * Otherwise, services that are stored but missing from the hash list get onServiceLost, and
     * every service in the hash list gets onServiceFound. Returns the device paired with the hash
     * list, or null when the hash is empty, unknown, unreadable or maps to no services; in that
     * null case no listener is called. No putServices call is made here.
     */
    public static DeviceServiceList syncServicesByHash(DeviceInfo discoveredDevice, String serviceHash,
        DiscoveryStore discoveryStore, ExplorerListener explorerListener, ExplorerInfo explorerInfo,
        boolean isLocalDevice)
    {
        // Look up the services stored for this service hash
        List<ServiceInfo> serviceHashMatchedServices = null;
        if (!StringUtils.isEmpty(serviceHash))
        {
            ServiceContainer container = ServiceRuntime.getContainer();
            if (container != null)
            {
                HashServicesProvider provider = container.getComponent(DatabaseProvider.class).getHashServicesProvider();
                if (provider != null)
                {
                    Cursor cursor = null;
                    try
                    {
                        // Looks up rows whose hash column equals serviceHash; only the first
                        // matching row is read.
                        cursor = provider.database.query("hashservices", HashServicesProvider.COLUMNS, "hash=?",
                            new String[]{serviceHash}, null, null, null);
                        if (cursor != null && cursor.moveToFirst())
                        {
                            // Column 1 holds the bytes handed to HashServicesReader.deserialize; a
                            // null or empty blob leaves the result unset.
                            byte[] blob = cursor.getBlob(1);
                            if (blob != null && blob.length != 0)
                            {
                                try
                                {
                                    serviceHashMatchedServices = HashServicesReader.deserialize(blob);
                                }
                                catch (TException e)
                                {
                                    Logger.error("AndroidHashServicesProvider",
                                        "Failed to de-serialize services hash data", e);
                                    // An entry that cannot be deserialized is passed to
                                    // removeHash, and this lookup still ends with no services.
                                    provider.removeHash(serviceHash);
                                }
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // Any other failure, such as a query error, is logged and also leads to
                        // the null return below.
                        Logger.error("AndroidHashServicesProvider", "Fail to query database", e);
                    }
                    finally
                    {
                        if (cursor != null)
                        {
                            cursor.close();
                        }
                    }
                }
            }
        }
        // Turning null into an empty list lets the single emptiness check below cover a missing
        // row, an unreadable blob and a hash that maps to zero services.
        if (serviceHashMatchedServices == null)
        {
            serviceHashMatchedServices = Collections.emptyList();
        }

        if (serviceHashMatchedServices == null || serviceHashMatchedServices.isEmpty())
        {
            Logger.warning("DiscoveryUtil",
                "Service hash not present in database for Device: " + ServiceUtils.toLogString(discoveredDevice), null);

            return null;
        }

        List<ServiceInfo> serviceMatchedServices = discoveryStore.getServices(discoveredDevice.uuid);
        if (serviceMatchedServices == null)
        {
            Logger.error("DiscoveryStore", "Invalid input null services, can't sort", null);
        }
        else
        {
            // List equality depends on order, so the stored services are sorted with
            // DiscoveryStore.SERVICE_COMPARATOR before being compared with the hash list; the sort
            // works in place on the list returned by getServices.
            Collections.sort(serviceMatchedServices, DiscoveryStore.SERVICE_COMPARATOR);
        }
        if (serviceMatchedServices.equals(serviceHashMatchedServices))
        {
            // If device found with Services already present, notify those, in case of foundless discovery
            handleDeviceFound(discoveredDevice, discoveryStore, explorerListener, explorerInfo, isLocalDevice);
        }
        else
        {
            // This device found contained a service hash already known to us. But wasn't a match. Either a new service was added or removed.
            // Update our DiscoveryStore as needed. And notify listeners about the change.

            // Handle removed services
            DiscoveryListener listener = (DiscoveryListener) explorerListener;
            // The return value of onDeviceFound is ignored here, unlike in handleDeviceFound, so
            // the service updates below are sent whether or not the listener saw new information.
            listener.onDeviceFound(explorerInfo, discoveredDevice);

            HashSet<ServiceInfo> toRemoveServices = new HashSet<ServiceInfo>();

            if (serviceMatchedServices != null && (!serviceMatchedServices.isEmpty()))
            {
                // we have activity here.. get services which didnt show up. These services were all removed
                toRemoveServices.addAll(serviceMatchedServices);
                // Example: stored {A, B} and a hash list of {B, C} give onServiceLost for A and
                // onServiceFound for both B and C.
                toRemoveServices.removeAll(serviceHashMatchedServices);
                Logger.debug("DiscoveryUtil", "Remove Service Size: " + toRemoveServices.size(), null);
                for (ServiceInfo toRemoveService : toRemoveServices)
                {
                    listener.onServiceLost(explorerInfo, toRemoveService, discoveredDevice);
                }
            }

            if (serviceHashMatchedServices != null && (!serviceHashMatchedServices.isEmpty()))
            {
                for (ServiceInfo serviceInfo : serviceHashMatchedServices)
                {
                    listener.onServiceFound(explorerInfo, serviceInfo, discoveredDevice);
                }
            }
        }
        
        // In both branches the result pairs the device with the hash-resolved services, even when
        // they matched the stored list.
        DeviceServiceList deviceServiceList = new DeviceServiceList(discoveredDevice, serviceHashMatchedServices);
        return deviceServiceList;
    }
}
