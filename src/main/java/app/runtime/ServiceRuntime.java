/*
 * Keeps the running ServiceContainer in one static volatile field, so a container set on one
 * thread is seen by readers on other threads.
 */
package app.runtime;

import app.container.ServiceContainer;
import app.device.DeviceRegistrar;

/** The one running service container; set when discovery starts. */
public final class ServiceRuntime {
    private static final ServiceRuntime INSTANCE = new ServiceRuntime();
    public static volatile ServiceContainer container;

    public static ServiceRuntime getInstance() {
        return INSTANCE;
    }

    public static ServiceContainer getContainer() {
        return container;
    }

    public DeviceRegistrar getServiceManager() {
        // Reads the static container, so calling this before the container is set throws
        // NullPointerException.
        return container.getRegistrar();
    }
}
