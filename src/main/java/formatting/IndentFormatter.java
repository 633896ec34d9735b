/*
 * Only keeps the indent width given at construction; nothing here reads or changes it.
 */
package formatting;

/**
 * A message formatter that a log configuration keeps, with its indent width.
 */
public final class IndentFormatter {

    public final int indent;

    public IndentFormatter(int indent) {

        this.indent = indent;
    }
}
