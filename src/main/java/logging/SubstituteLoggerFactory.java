/*
 * Hands out one SubstituteLogger per name, created on first request and cached, all feeding one
 * shared event queue. getLogger is synchronized so concurrent first requests for a name get the
 * same instance; postInitialization as read at creation becomes the new logger's nopOnly, so
 * existing loggers keep theirs.
 */
package logging;

import ap.ILoggerFactory;
import ap.Logger;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

public final class SubstituteLoggerFactory implements ILoggerFactory {
    public boolean postInitialization = false;
    public final HashMap loggers = new HashMap();
    public final LinkedBlockingQueue<bp.c_2> eventQueue = new LinkedBlockingQueue();

    @Override
    public final synchronized Logger getLogger(String name) {
        SubstituteLogger logger = (SubstituteLogger)this.loggers.get(name);
        if (logger == null) {
            logger = new SubstituteLogger(name, this.eventQueue, this.postInitialization);
            this.loggers.put(name, logger);
        }
        return logger;
    }
}
