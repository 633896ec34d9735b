/*
 * Stand-in for Meta Audience Network's Ad (com.facebook.android:audience-network-sdk, served by no
 * registry).
 */
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}
