/*
 * Static wrappers that forward tag, message and throwable to the matching android.util.Log level;
 * the private constructor keeps the class from being instantiated.
 */
package app.util;

import android.util.Log;

/** Log lines of the discovery and device-service code, through android.util.Log. */
public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String message, Throwable error) {
        Log.d(tag, message, error);
    }

    public static void info(String tag, String message, Throwable error) {
        Log.i(tag, message, error);
    }

    public static void warning(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** Metrics are only logged. */
    public static void recordMetric(String name, Metrics.MetricType type, double value) {
        // Example: name "scan", COUNTER and 3.0 log under tag Metrics as "scan COUNTER 3.0", using
        // the enum's name and Double's default text.
        Log.i("Metrics", name + " " + type + " " + value);
    }

    public static final class Metrics {
        public enum MetricType { COUNTER }
    }
}
