/*
 * Stand-in for ConnectSDK's ResponseListener (com.connectsdk, served by no registry): the result of
 * one command sent to a device. The stand-in calls it on the main thread.
 */
package com.connectsdk.service.capability.listeners;

import com.connectsdk.service.command.ServiceCommandError;

public interface ResponseListener<T> {
    void onSuccess(T object);

    void onError(ServiceCommandError error);
}
