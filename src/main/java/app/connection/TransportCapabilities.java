/*
 * Holds capability values in an EnumMap, and getPriority ranks a transport by its reliability
 * entry.
 */
package app.connection;

import java.util.EnumMap;
import java.util.Map;

/** What a transport offers. */
public final class TransportCapabilities {
    public enum Key { DATA_CHANNEL, DATA_CHANNEL_RELIABILITY }

    public final Map<Key, Object> values = new EnumMap<>(Key.class);

    /** Lower comes first: a reliable channel before an unreliable one. */
    public int getPriority() {
        // Reliability false gives 1; true, absent or not a Boolean gives 0.
        return Boolean.FALSE.equals(values.get(Key.DATA_CHANNEL_RELIABILITY)) ? 1 : 0;
    }
}
