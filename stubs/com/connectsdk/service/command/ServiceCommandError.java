/*
 * Stand-in for ConnectSDK's ServiceCommandError (com.connectsdk, served by no registry): why a
 * discovery, connection or command failed.
 */
package com.connectsdk.service.command;

public class ServiceCommandError extends Exception {
    public ServiceCommandError(String message) {
        super(message);
    }
}
