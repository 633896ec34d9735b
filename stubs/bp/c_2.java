// Stand-in for SLF4J's SubstituteLoggingEvent as the app's shrunk copy kept it: one call recorded while a substitute
// logger has no delegate yet.
package bp;

import logging.SubstituteLogger;

/**
 * Unlike SLF4J's, holds no level, arguments or time.
 */
public final class c_2 implements b_2 {
    public final SubstituteLogger logger;
    public final String message;
    public final Throwable throwable;

    public c_2(SubstituteLogger logger, String message, Throwable throwable) {
        this.logger = logger;
        this.message = message;
        this.throwable = throwable;
    }
}
