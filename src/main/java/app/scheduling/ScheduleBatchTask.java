/*
 * Critical section that records a batch of events as failed and sets the context's next call time
 * to the clock's current time plus delayMillis.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.datatransport.runtime.TransportContext;

public final class ScheduleBatchTask implements SynchronizationGuard.CriticalSection {
    public final UploadScheduler scheduler;
    public final Iterable events;
    public final TransportContext transportContext;
    public final long delayMillis;

    public ScheduleBatchTask(UploadScheduler scheduler, Iterable events, TransportContext transportContext, long delayMillis) {
        this.scheduler = scheduler;
        this.events = events;
        this.transportContext = transportContext;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object execute() {
        UploadScheduler scheduler = this.scheduler;
        EventStore store = scheduler.eventStore;
        store.recordFailure(events);
        // The stored time is absolute: a clock reading of 10,000 with a 500 ms delay stores
        // 10,500.
        store.recordNextCallTime(transportContext, delayMillis + scheduler.clock.getTime());
        return null;
    }
}
