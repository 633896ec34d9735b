/*
 * Immutable value implementation of SchedulerConfig, holding the clock and the per-priority Entry
 * map that backoffDelay reads.
 */
package app.scheduling;

import java.util.Map;

import com.google.android.datatransport.Priority;

import com.google.android.datatransport.runtime.time.Clock;

public final class SchedulerConfigImpl extends SchedulerConfig {

    public final Clock clock;
    public final Map<Priority, Entry> values;

    public SchedulerConfigImpl(Clock clock, Map<Priority, Entry> values) {
        // Both fields are required; a null clock or map fails here with a NullPointerException
        // naming the field.
        if (clock == null) {
            throw new NullPointerException("Null clock");
        }
        this.clock = clock;
        if (values == null) {
            throw new NullPointerException("Null values");
        }
        this.values = values;
    }

    @Override
    public final Clock clock() {
        return clock;
    }

    @Override
    public final Map<Priority, Entry> values() {
        return values;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality accepts any SchedulerConfig, not only this class, and compares clock and values
        // through its accessors.
        if (o instanceof SchedulerConfig) {
            SchedulerConfig that = (SchedulerConfig) o;
            return this.clock.equals(that.clock())
                    && this.values.equals(that.values());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the two field hashes with the multiplier 1000003, so objects equal under equals
        // give the same hash.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= clock.hashCode();
        h$ *= 1000003;
        h$ ^= values.hashCode();
        return h$;
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{"
                + "clock=" + clock + ", "
                + "values=" + values
                + "}";
    }
}
