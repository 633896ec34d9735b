/*
 * Implementations receive the logged object and return the text to print.
 */
package formatting;

/**
 * Turns a logged object into its log text.
 */
public interface ObjectFormatter {
    String format(Object object);
}
