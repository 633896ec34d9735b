// Stand-in for SLF4J's EventRecodingLogger as the app's shrunk copy kept it: a substitute logger without a delegate
// hands its calls here, and each is queued as an event for the delegate to replay.
package bp;

import java.util.Queue;

import ap.Logger;
import logging.SubstituteLogger;

public final class a_2 implements Logger {
    private final SubstituteLogger logger;
    private final Queue<c_2> eventQueue;

    public a_2(SubstituteLogger logger, Queue<c_2> eventQueue) {
        this.logger = logger;
        this.eventQueue = eventQueue;
    }

    /**
     * Queues only the logger, message and throwable; SLF4J's EventRecodingLogger also records the
     * level, arguments, time and thread name.
     */
    private void record(String message, Throwable throwable) {
        eventQueue.add(new c_2(logger, message, throwable));
    }

    @Override
    public String getName() {
        return logger.getName();
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public void b(String message, Throwable throwable) {
        record(message, throwable);
    }

    @Override
    public void c(String message) {
        record(message, null);
    }

    @Override
    public void d(String message, Throwable throwable) {
        record(message, throwable);
    }

    @Override
    public void e(String message) {
        record(message, null);
    }

    @Override
    public void f(String message) {
        record(message, null);
    }

    @Override
    public void g(String message) {
        record(message, null);
    }
}
