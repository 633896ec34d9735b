/*
 * Holds logger settings: the minimum level, the tag, a throwable formatter and a map of formatters
 * keyed by class. Builder collects these values, fills every part left null with a default, and
 * then passes itself to the constructor.
 */
package xlog;

import formatting.LogDecoration;

import trace.StackTraceFormatter;

import java.util.HashMap;

import errors.ThrowableFormatter;

import defaults.FormatterRegistry;

import formatting.IndentFormatter;

public final class LogConfig {

    public final int minLevel;

    public final String tag;

    /**
     * A raw map from a Class to its formatter, which XLog.errorObject searches along the
     * superclass chain. The constructor stores the builder's map reference itself.
     */
    public final HashMap formatters;

    public final ThrowableFormatter throwableFormatter;

    /**
     * Reads the builder's values as they stand. Calling this without build can leave
     * throwableFormatter and formatters null.
     */
    public LogConfig(Builder builder) {

        this.minLevel = builder.minLevel;

        this.tag = builder.tag;

        this.throwableFormatter = builder.throwableFormatter;

        this.formatters = builder.formatters;
    }

    public static final class Builder {

        public LogDecoration borderFormatter;

        public IndentFormatter consolePrinter;

        public HashMap formatters;

        public IndentFormatter filePrinter;

        /**
         * The default lets every level through, because no int is below Integer.MIN_VALUE.
         */
        public int minLevel = Integer.MIN_VALUE;

        public String tag = "X-LOG";

        public ThrowableFormatter throwableFormatter;

        public LogDecoration threadFormatter;

        public StackTraceFormatter stackTraceFormatter;

        public final Builder level(int minLevel) {

            this.minLevel = minLevel;

            return this;
        }

        public final Builder tag(String tag) {

            this.tag = tag;

            return this;
        }

        /**
         * Only null fields get defaults, so values set before the call are kept. Calling build
         * again reuses the same default objects, so two configs built this way share one formatter
         * map.
         */
        public final LogConfig build() {

            if (threadFormatter == null) {

                threadFormatter = new LogDecoration(1);
            }

            if (stackTraceFormatter == null) {

                stackTraceFormatter = new StackTraceFormatter();
            }

            if (throwableFormatter == null) {

                throwableFormatter = new ThrowableFormatter();
            }

            if (borderFormatter == null) {

                borderFormatter = new LogDecoration(2);
            }

            if (consolePrinter == null) {

                consolePrinter = new IndentFormatter(4);
            }

            if (filePrinter == null) {

                filePrinter = new IndentFormatter(3);
            }

            if (formatters == null) {

                // Copies the registry's current formatters into a new map, so later changes to the
                // registry's map do not reach this config.
                formatters = new HashMap(FormatterRegistry.instance.getFormatters());
            }

            return new LogConfig(this);
        }
    }
}
