package trace;

/**
 * The stack-trace decoration that a log configuration keeps.
 */
public final class StackTraceFormatter {
}
