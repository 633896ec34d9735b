/*
 * Gives the system line separator, or "\n" when the line.separator property is unset.
 */
package defaults;

public final class Separators {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator", "\n");
}
