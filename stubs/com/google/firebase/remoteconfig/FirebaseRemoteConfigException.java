/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigException (firebase-config, served by
 * no registry).
 */
package com.google.firebase.remoteconfig;

/**
 * This extends Exception directly, while Remote Config's exception extends FirebaseException and
 * carries an error code.
 */
public class FirebaseRemoteConfigException extends Exception {
    public FirebaseRemoteConfigException(String message) {
        super(message);
    }
}
