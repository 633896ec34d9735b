/*
 * Pairs a registrar with a map of components, keyed and looked up by exact class.
 */
package app.container;

import app.device.DeviceRegistrar;
import java.util.HashMap;
import java.util.Map;

/** Holds the registrar and the components (database providers...) the discovery code looks up. */
public final class ServiceContainer {
    public final DeviceRegistrar registrar;
    public final Map<Class<?>, Object> components = new HashMap<>();

    public ServiceContainer(DeviceRegistrar registrar) {
        this.registrar = registrar;
    }

    public DeviceRegistrar getRegistrar() {
        return registrar;
    }

    public <T> T getComponent(Class<T> type) {
        // Returns null for a class never put in the map; a value of another type throws
        // ClassCastException.
        return type.cast(components.get(type));
    }

    public <T> T getFeature(Class<T> type) {
        return getComponent(type);
    }
}
