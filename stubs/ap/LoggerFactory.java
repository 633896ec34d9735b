// Stand-in for SLF4J's LoggerFactory as the app's shrunk copy kept it. No logging backend is bound, so, as SLF4J
// does then, every name gets the no-operation logger.
package ap;

import logging.NopLogger;

public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static Logger getLogger(String name) {
        // Prints nothing, unlike SLF4J, which writes a warning to standard error when no backend
        // is bound.
        return NopLogger.INSTANCE;
    }
}
