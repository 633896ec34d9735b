package common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

/** Background threads for the discovery and device-service code. */
public final class ThreadPool {
    public static final ScheduledExecutorService scheduler =
            Executors.newScheduledThreadPool(1, new ThreadFactory("ThreadPool_scheduler"));
    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory("ThreadPool"));

    private ThreadPool() {
    }

    public static void execute(final Runnable task, final String name) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName(name);
                task.run();
            }
        });
    }

    /** Names its threads after a prefix; they do not keep the process alive. */
    public static final class ThreadFactory implements java.util.concurrent.ThreadFactory {
        private final String prefix;
        private final AtomicInteger count = new AtomicInteger();

        public ThreadFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, prefix + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }
}
