/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, served by no registry;
 * the config service can't be had here). It has no remote values: getString answers "" for every
 * key, fetching finds nothing and activating changes nothing, so the app's own defaults stand.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        // This stub needs no initialized Firebase app, while Remote Config's getInstance throws
        // IllegalStateException without a default app.
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public String getString(String key) {
        return DEFAULT_VALUE_FOR_STRING;
    }

    /** True when fetched values were activated: never, as none are fetched. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }
}
