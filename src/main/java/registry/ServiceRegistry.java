package registry;

import app.device.DeviceCallback;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Registered callbacks by service sid, each under the interface it is called through. */
public final class ServiceRegistry {
    private final List<Class<?>> types;
    private final Map<String, Class<?>> registered = new HashMap<>();

    public ServiceRegistry(Class<?>[] types) {
        this.types = Arrays.asList(types);
    }

    /** Only the interfaces given at construction can be registered. */
    public synchronized void add(Class<?> type, DeviceCallback callback) {
        if (!types.contains(type)) {
            throw new IllegalArgumentException("Unsupported callback interface: " + type);
        }
        registered.put(callback.service.sid, type);
    }

    public synchronized void remove(String sid) {
        registered.remove(sid);
    }

    public synchronized Set<String> getRegisteredIds() {
        return new HashSet<>(registered.keySet());
    }
}
