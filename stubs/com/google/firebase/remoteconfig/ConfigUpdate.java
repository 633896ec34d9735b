/*
 * Stand-in for Firebase Remote Config's ConfigUpdate (firebase-config, served by no registry): the
 * keys that a real-time update changed.
 */
package com.google.firebase.remoteconfig;

import java.util.Set;

public abstract class ConfigUpdate {
    public abstract Set<String> getUpdatedKeys();
}
