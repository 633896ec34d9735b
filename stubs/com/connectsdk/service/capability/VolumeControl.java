/*
 * Stand-in for ConnectSDK's VolumeControl capability (com.connectsdk, served by no registry): the
 * device's volume, from 0 to 1.
 */
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface VolumeControl {
    /** Capability name: the device's volume can be read and set. */
    String Volume_Set = "VolumeControl.Set";

    void getVolume(VolumeListener listener);

    void setVolume(float volume, ResponseListener<Object> listener);

    interface VolumeListener extends ResponseListener<Float> {
    }
}
