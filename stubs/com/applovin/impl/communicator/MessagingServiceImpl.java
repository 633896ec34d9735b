package com.applovin.impl.communicator;

import com.applovin.communicator.AppLovinCommunicatorMessage;

/** Stand-in for an AppLovin SDK internal that a merged step names; the app does not use AppLovin, so nothing here does anything. */
public class MessagingServiceImpl {
    public static void b(AppLovinCommunicatorMessage message) {
    }
}
