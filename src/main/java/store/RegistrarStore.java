/*
 * instance has no initializer here, so it is null until something assigns it; exporters starts
 * empty and holds one service per link.
 */
package store;

import app.device.ServiceInfo;
import java.util.HashMap;
import java.util.Map;

/** Services registered as data exporters, by the directory link they serve. */
public final class RegistrarStore {
    public static RegistrarStore instance;
    public final Map<String, ServiceInfo> exporters = new HashMap<>();
}
