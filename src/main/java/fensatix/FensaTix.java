package fensatix;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class FensaTix {

    /**
     * Weak keys: a shielded object drops out once it is otherwise unreachable.
     */
    public static final Set<Object> shieldedObjects = Collections.newSetFromMap(new WeakHashMap<>());

    public static boolean enabled = false;

    public static void shield(Object object, Throwable exception) {

        // Disabled by default; until enabled, nothing is recorded or reported.
        if (!enabled) {

            return;
        }

        shieldedObjects.add(object);

        // Reads the SDK's static set; the value itself is not used.
        Set<LoggingBehavior> behaviors = FacebookSdk.getLoggingBehaviors();

        // Logging and reporting happen only when app events are logged automatically; the object is recorded
        // either way.
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {

            ExceptionAnalyzer.execute(exception);

            InstrumentData.Builder.build(exception, InstrumentData.Type.CrashShield).save();
        }
    }

    public static boolean isShielded(Object object) {

        final boolean shielded = shieldedObjects.contains(object);

        return shielded;
    }
}
