/*
 * Declares read-only accessors for a set of boolean flags plus integer priority and mode values.
 * It also nests a Callback interface whose notify methods each receive the flags object. The
 * notifyCached overloads carry extra data: one to three ints, one or two longs, an IntPair or a
 * boolean.
 */
package app.config;

import app.model.IntPair;

public interface FeatureFlags {
    int getPriority();

    boolean isEnabled();

    boolean isVisible();

    boolean isCached();

    boolean isDebug();

    boolean isConnected();

    boolean hasPermission();

    int getMode();

    interface Callback {
        void notifyPriority(FeatureFlags flags);
        void notifyVisible(FeatureFlags flags);
        void notifyVisible(FeatureFlags flags, int code);
        void notifyCached(FeatureFlags flags);
        void notifyCached(FeatureFlags flags, int code);
        void notifyCached(FeatureFlags flags, int first, int second);
        void notifyCached(FeatureFlags flags, int first, int second, int third);
        void notifyCached(FeatureFlags flags, long duration);
        void notifyCached(FeatureFlags flags, long duration, long offset);
        void notifyCached(FeatureFlags flags, IntPair pair);
        void notifyCached(FeatureFlags flags, boolean enabled);
        void notifyConnected(FeatureFlags flags);
        void notifyMode(FeatureFlags flags);
    }
}
