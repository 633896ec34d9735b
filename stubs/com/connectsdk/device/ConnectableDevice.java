/*
 * Stand-in for ConnectSDK's ConnectableDevice (com.connectsdk, served by no registry): one device
 * that DiscoveryManager found, with the service that talks to it. Connection events reach the
 * listeners on the main thread.
 */
package com.connectsdk.device;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectableDevice {
    private final String id;
    private final String ipAddress;
    private final String friendlyName;
    private final String serviceId;
    /**
     * Each device holds exactly one service here; the library's device keeps several services by
     * id, added through addService, and checks capabilities across all of them.
     */
    private final DeviceService service;
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean connected;

    public ConnectableDevice(String id, String ipAddress, String friendlyName, String serviceId, DeviceService service) {
        this.id = id;
        this.ipAddress = ipAddress;
        this.friendlyName = friendlyName;
        this.serviceId = serviceId;
        this.service = service;
    }

    public String getId() {
        return id;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public boolean isConnected() {
        return connected;
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    public boolean hasCapability(String capability) {
        return service.getCapabilities().contains(capability);
    }

    /** The service, when it has the asked capability; else null. */
    public <T> T getCapability(Class<T> capability) {
        return capability.isInstance(service) ? capability.cast(service) : null;
    }

    public MediaControl getMediaControl() {
        return getCapability(MediaControl.class);
    }

    /** Reaches the device; then onDeviceReady, or onConnectionFailed when it does not answer. */
    public void connect() {
        // onPairingRequired and onCapabilityUpdated are never called here, while the library may
        // call them when a service needs pairing or its capabilities change.
        service.connect(new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                connected = true;
                for (ConnectableDeviceListener listener : listeners) {
                    listener.onDeviceReady(ConnectableDevice.this);
                }
            }

            @Override
            public void onError(ServiceCommandError error) {
                connected = false;
                for (ConnectableDeviceListener listener : listeners) {
                    listener.onConnectionFailed(ConnectableDevice.this, error);
                }
            }
        });
    }

    public void disconnect() {
        connected = false;
        service.close();
        for (ConnectableDeviceListener listener : listeners) {
            DeviceService.deliver(() -> listener.onDeviceDisconnected(this));
        }
    }
}
