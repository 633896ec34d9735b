/*
 * Runs cancellable tasks on a fixed pool whose threads all carry the runner's name. init must come
 * before execute, which otherwise throws IllegalStateException; a second init while running is
 * ignored. A task sits in the running set only while its runTask executes, so shutdown can cancel
 * the ones still busy after the grace period. shutdown resets executor to null, so init can start
 * the runner again.
 */
package app.common;

import app.util.Logger;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/** A named pool for long-running tasks that can be cancelled, such as receive loops. */
public class TaskRunner {
    public final String name;
    private final Set<Task> running = ConcurrentHashMap.newKeySet();
    private ExecutorService executor;

    public TaskRunner(String name) {
        this.name = name;
    }

    /** Starts the pool unless it is running; its threads are daemons when daemon is true. */
    public synchronized void init(int threads, final boolean daemon) {
        if (executor != null) {
            return;
        }
        executor = Executors.newFixedThreadPool(threads, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name);
                thread.setDaemon(daemon);
                return thread;
            }
        });
    }

    public synchronized void execute(final Task task) {
        if (executor == null) {
            throw new IllegalStateException(name + " is not running");
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                running.add(task);
                try {
                    task.runTask();
                } catch (RuntimeException e) {
                    Logger.error(name, "Task " + task.id + " failed", e);
                } finally {
                    running.remove(task);
                }
            }
        });
    }

    /** Waits graceMillis for the tasks to end, then cancels those left and waits cancelMillis more. */
    public void shutdown(long graceMillis, long cancelMillis) {
        ExecutorService pool;
        synchronized (this) {
            // Taking and clearing executor under the lock makes new execute calls fail at once and
            // lets only one caller shut this pool down.
            pool = executor;
            executor = null;
        }
        if (pool == null) {
            return;
        }
        pool.shutdown();
        try {
            if (!pool.awaitTermination(graceMillis, TimeUnit.MILLISECONDS)) {
                // Only tasks already inside runTask are cancelled. Queued ones never started, and
                // shutdownNow drops them.
                for (Task task : running) {
                    task.cancel();
                }
                pool.shutdownNow();
                pool.awaitTermination(cancelMillis, TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException e) {
            pool.shutdownNow();
            // Restores the interrupt flag after forcing the pool down, so the caller still sees
            // the interruption.
            Thread.currentThread().interrupt();
        }
    }

    public abstract static class Task {
        /** Names the task in log lines. */
        public final int id;

        public Task(int id) {
            this.id = id;
        }

        public abstract void runTask();

        public abstract void cancel();
    }
}
