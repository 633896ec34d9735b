// Stand-in for a crash reporter's logger (not served under this name): writes to logcat under FirebaseCrashlytics.
package utils;

import android.util.Log;

public final class CrashlyticsLogger {
    public static final CrashlyticsLogger defaultLogger = new CrashlyticsLogger();

    /**
     * Always writes debug lines, unlike the Crashlytics logger, which drops them unless
     * Log.isLoggable allows that tag or its minimum level is lowered.
     */
    public void debug(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void warn(String message, Throwable error) {
        Log.w("FirebaseCrashlytics", message, error);
    }
}
