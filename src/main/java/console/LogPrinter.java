package console;

/**
 * A message formatter that a log configuration keeps, with its indent width.
 */
public final class LogPrinter {

    public final int indent;

    public LogPrinter(int indent) {

        this.indent = indent;
    }
}
