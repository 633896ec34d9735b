/*
 * Serves as a SynchronizationGuard critical section. Its execute asks the scheduler's
 * workScheduler to schedule the same transport context one attempt further: built with attempt 2,
 * it schedules attempt 3. The section returns null because it has no result.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.datatransport.runtime.TransportContext;

public final class ScheduleRetryTask implements SynchronizationGuard.CriticalSection {
    public final UploadScheduler scheduler;
    public final TransportContext transportContext;
    public final int attempt;

    public ScheduleRetryTask(UploadScheduler scheduler, TransportContext transportContext, int attempt) {
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.attempt = attempt;
    }

    @Override
    public final Object execute() {
        // Schedules the following attempt; each retry raises the attempt count by one.
        scheduler.workScheduler.schedule(transportContext, attempt + 1);
        return null;
    }
}
