/*
 * format writes the full trace, causes included, into an in-memory StringWriter and returns all of
 * its text; nothing needs closing afterwards.
 */
package errors;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Formats a throwable as its full stack trace.
 */
public final class ThrowableFormatter {

    public String format(Throwable error) {

        StringWriter writer = new StringWriter();

        error.printStackTrace(new PrintWriter(writer, true));

        return writer.toString();
    }
}
