package fensatix;

import com.facebook.f0_2;
import com.facebook.n_2;
import com.facebook.o0_2;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

import crash.CrashLogger;
import crash.CrashReporter;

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
        HashSet<f0_2> behaviors = n_2.a;

        // Logging and reporting happen only when o0_2.c() returns true; the object is recorded
        // either way.
        if (o0_2.c()) {

            CrashLogger.log(exception);

            new CrashReporter(exception, CrashReporter.Type.FensaTix).send();
        }
    }

    public static boolean isShielded(Object object) {

        final boolean shielded = shieldedObjects.contains(object);

        return shielded;
    }
}
