/*
 * Runs one upload attempt for a transport context: it cleans up the event store, then checks the
 * active network and either schedules a retry or uploads. Cleanup and retry scheduling run under
 * the scheduler's synchronization guard. If the guard throws, the work is handed to workScheduler
 * with the attempt count raised by one.
 */
package app.scheduling;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.datatransport.runtime.TransportContext;

/**
 * Checks for a network connection: without one it schedules a retry, otherwise it hands
 * the attempt on to the scheduler.
 */
public final class NetworkRetryRunnable implements Runnable {
    public final UploadScheduler scheduler;
    public final TransportContext transportContext;
    public final int attempt;
    public final Runnable onComplete;

    public NetworkRetryRunnable(UploadScheduler scheduler, TransportContext transportContext, int attempt, Runnable onComplete) {
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.attempt = attempt;
        this.onComplete = onComplete;
    }

    @Override
    public final void run() {
        final SynchronizationGuard guard = scheduler.guard;
        try {
            EventStore store = scheduler.eventStore;
            Objects.requireNonNull(store);
            // Cleanup runs before the connectivity check, so it happens whether or not an upload
            // follows.
            guard.runCriticalSection(store::cleanUp);
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) scheduler.context.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                // No connection: schedule another attempt.
                guard.runCriticalSection(new ScheduleRetryTask(scheduler, transportContext, attempt));
            } else {
                scheduler.performUpload(transportContext, attempt);
            }
        } catch (SynchronizationException e) {
            scheduler.workScheduler.schedule(transportContext, attempt + 1);
        } finally {
            // onComplete runs on every path, including when an exception escapes, so the caller
            // always learns the attempt ended.
            onComplete.run();
        }
    }
}
