/*
 * Runs stop-search actions on one background thread and keeps a set of the service names being
 * searched; adding and removing names is synchronized on the tracker.
 */
package app.discovery;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Keeps track of running searches and runs discovery actions one after another. */
public final class DiscoveryController {
    public final SearchTracker searchTracker = new SearchTracker();
    /**
     * A single-thread executor runs submitted actions in submission order and never two at once.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new common.ThreadPool.ThreadFactory("DiscoveryController"));

    public void submit(StopSearchAction action) {
        executor.execute(action);
    }

    public static final class SearchTracker {
        public final Set<String> searches = new HashSet<>();

        public synchronized void startTracking(String serviceName) {
            searches.add(serviceName);
        }

        public synchronized void stopTracking(String serviceName) {
            searches.remove(serviceName);
        }
    }
}
