/*
 * Static logging entry point. init builds the dispatcher from a config and a list of printers.
 * Each level method first requires init and then logs at a fixed level: verbose 2, debug 3, info
 * 4, warn 5 and error 6.
 */
package xlog;

import java.util.HashMap;

import formatting.ObjectFormatter;

import formatters.ClassFormatter;

import defaults.FormatterRegistry;

import printers.Printer;

import printers.PrinterChain;

public final class XLog {

    public static LogDispatcher logger;

    /**
     * Set by init and never cleared. Every logging method throws IllegalStateException while it is
     * false.
     */
    public static boolean initialized;

    public static void checkInitialized() {

        if (!initialized) {

            throw new IllegalStateException("Do you forget to initialize XLog?");
        }
    }

    public static void debug(String message) {

        checkInitialized();

        logger.log(3, message);
    }

    /**
     * Formats the object with the formatter registered for its class, or for the nearest
     * superclass that has one, and falls back to toString. A null object logs as "null". The level
     * check is done here because print does not check the level.
     */
    public static void errorObject(Object object) {

        checkInitialized();

        final String message;

        final LogDispatcher dispatcher = logger;

        final LogConfig config = dispatcher.config;

        if ((6) >= config.minLevel) {

            if (object != null) {

                final HashMap formatters = (HashMap) config.formatters;

                ObjectFormatter formatter = null;

                if (formatters != null) {

                    // Walks up from the object's class to Object. For example, an ArrayList with a
                    // formatter registered only for AbstractList misses on ArrayList and then
                    // matches AbstractList. Each map value must be a ClassFormatter, or the cast
                    // throws.
                    Class cls = object.getClass();

                    // Walk up the class hierarchy until a registered formatter is found.
                    do {

                        formatter = (ClassFormatter) formatters.get(cls);

                        cls = cls.getSuperclass();

                    } while (formatter == null && cls != null);

                    message = formatter != null ? formatter.format(object) : object.toString();

                } else {

                    // Without a formatter map, formatter is still null here, so toString is always
                    // used.
                    message = formatter != null ? formatter.format(object) : object.toString();
                }

            } else {

                message = "null";
            }

            dispatcher.print(6, message);
        }
    }

    public static void error(String message, Throwable error) {

        checkInitialized();

        logger.logThrowable(6, message, error);
    }

    public static void info(String message) {

        checkInitialized();

        logger.log(4, message);
    }

    /**
     * Initializing again resets the shared formatter registry before the logger is replaced. A
     * config built earlier keeps the copy of the formatters it made at build time.
     */
    public static void init(LogConfig config, Printer... printer) {

        if (initialized) {

            FormatterRegistry.instance.reset();
        }

        initialized = true;

        // The chain is given every printer passed in, starting at index 0.
        final PrinterChain chain = new PrinterChain(printer, 0);

        logger = new LogDispatcher(config, chain);
    }

    public static void verbose(String message) {

        checkInitialized();

        logger.log(2, message);
    }

    public static void warn(String message) {

        checkInitialized();

        logger.log(5, message);
    }

    public static void warnThrowable(String message, Throwable error) {

        checkInitialized();

        logger.logThrowable(5, message, error);
    }
}
