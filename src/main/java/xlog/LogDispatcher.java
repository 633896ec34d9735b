/*
 * Drops messages below the config's minimum level and passes the rest, together with the config's
 * tag, to the printer chain. For throwables, the formatted error text is appended to the message
 * first.
 */
package xlog;

import defaults.Separators;

import printers.Printer;

import printers.PrinterChain;

public final class LogDispatcher {

    public final LogConfig config;

    public final Printer printer;

    public LogDispatcher(LogConfig config, PrinterChain printerChain) {

        this.config = config;

        this.printer = printerChain;
    }

    public final void log(int level, String message) {

        if (level < config.minLevel) {

            return;
        }

        print(level, message);
    }

    public final void logThrowable(int level, String message, Throwable error) {

        if (level < config.minLevel) {

            return;
        }

        // A non-empty message gets a line separator before the throwable text, as in "oops" +
        // separator + formatted error. A null or empty message yields the throwable text alone.
        final String prefix = message == null || message.length() == 0 ? "" : new StringBuilder(message).append(Separators.LINE_SEPARATOR).toString();

        message = prefix + config.throwableFormatter.format(error);

        print(level, message);
    }

    /**
     * No level check happens here, so a caller such as XLog.errorObject that calls print directly
     * must filter by level itself.
     */
    public final void print(int level, String message) {

        final String tag = config.tag;

        config.getClass();

        config.getClass();

        config.getClass();

        config.getClass();

        // Concatenating with an empty string turns a null message into the text "null".
        message = "" + message;

        printer.print(level, tag, message);
    }
}
