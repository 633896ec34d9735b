package com.applovin.communicator;

/** Stand-in for an AppLovin SDK message type that a merged step names; the app does not use AppLovin. */
public class AppLovinCommunicatorMessage {
}
