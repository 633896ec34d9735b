/*
 * Stand-in for Firebase Remote Config's ConfigUpdateListener (firebase-config, served by no
 * registry). The stand-in never gets an update, so it never calls one.
 */
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
