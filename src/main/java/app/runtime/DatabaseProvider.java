/*
 * Wraps the HashServicesProvider it is given; the field and the getter return that same instance.
 */
package app.runtime;

import app.storage.HashServicesProvider;

/** Gives the discovery code its database tables. */
public final class DatabaseProvider {
    public final HashServicesProvider hashServicesProvider;

    public DatabaseProvider(HashServicesProvider hashServicesProvider) {
        this.hashServicesProvider = hashServicesProvider;
    }

    public HashServicesProvider getHashServicesProvider() {
        return hashServicesProvider;
    }
}
