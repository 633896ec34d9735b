/*
 * One call per message; implementations decide where the level, tag and message go.
 */
package printers;

/**
 * Prints one log message, for example to logcat or to a file.
 */
public interface Printer {
    void print(int level, String tag, String message);
}
