/*
 * Stands in for a named logger, forwarding every logging call through getLogger to whichever
 * target is current. Once delegate is set it receives the calls; until then nopOnly chooses
 * between NopLogger and a bp.a_2 recorder created on first use over the shared event queue.
 * Equality and hash code depend on the name alone, and hasLogMethod caches a reflective lookup on
 * the delegate.
 */
package logging;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import ap.Logger;

public final class SubstituteLogger implements Logger {
    /**
     * volatile so a delegate set by one thread is seen by getLogger on other threads without
     * locking.
     */
    public volatile Logger delegate;
    public Boolean logMethodFound;
    public Method logMethod;
    public bp.a_2 eventRecorder;
    public final String name;
    public final Queue<bp.c_2> eventQueue;
    public final boolean nopOnly;

    public SubstituteLogger(String name, LinkedBlockingQueue eventQueue, boolean nopOnly) {
        this.name = name;
        this.eventQueue = eventQueue;
        this.nopOnly = nopOnly;
    }

    @Override
    public final boolean a() {
        return this.getLogger().a();
    }

    @Override
    public final void b(String message, Throwable throwable) {
        this.getLogger().b(message, throwable);
    }

    @Override
    public final void c(String message) {
        this.getLogger().c(message);
    }

    @Override
    public final void d(String message, Throwable throwable) {
        this.getLogger().d(message, throwable);
    }

    @Override
    public final void e(String message) {
        this.getLogger().e(message);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null) {
            Class otherClass = other.getClass();
            // Requires the exact class, then compares names, so two substitutes with the same name
            // are equal even with different delegates.
            if (SubstituteLogger.class == otherClass) {
                SubstituteLogger otherLogger = (SubstituteLogger)other;
                if (!this.name.equals(otherLogger.name)) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final void f(String message) {
        this.getLogger().f(message);
    }

    @Override
    public final void g(String message) {
        this.getLogger().g(message);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    public final Logger getLogger() {
        if (this.delegate != null) {
            return this.delegate;
        } else if (this.nopOnly) {
            return NopLogger.INSTANCE;
        } else {
            // The recorder is built once and reused for later calls.
            if (this.eventRecorder == null) {
                this.eventRecorder = new bp.a_2(this, this.eventQueue);
            }

            return this.eventRecorder;
        }
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    /**
     * logMethodFound is null until the first call, which needs delegate to be set or it throws
     * NullPointerException; the answer is then cached and not re-checked if delegate changes.
     */
    public final boolean hasLogMethod() {
        if (this.logMethodFound != null) {
            return this.logMethodFound;
        } else {
            try {
                // getMethod finds only public methods, inherited ones included, taking exactly one
                // bp.b_2 parameter.
                this.logMethod = this.delegate.getClass().getMethod("log", bp.b_2.class);
                this.logMethodFound = Boolean.TRUE;
            } catch (NoSuchMethodException e) {
                this.logMethodFound = Boolean.FALSE;
            }

            return this.logMethodFound;
        }
    }
}
