package app.scheduling;

import android.content.Context;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

/**
 * Stand-in for the state of datatransport's Uploader (transport-runtime keeps those fields private):
 * the parts that the upload steps in this package read, and the upload itself, handed on to the real
 * Uploader.
 */
public final class UploadScheduler {
    public final Context context;
    public final EventStore eventStore;
    public final WorkScheduler workScheduler;
    public final SynchronizationGuard guard;
    public final Clock clock;
    public final Uploader uploader;

    public UploadScheduler(Context context, EventStore eventStore, WorkScheduler workScheduler,
                           SynchronizationGuard guard, Clock clock, Uploader uploader) {
        this.context = context;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.guard = guard;
        this.clock = clock;
        this.uploader = uploader;
    }

    public void performUpload(TransportContext transportContext, int attempt) {
        uploader.logAndUpdateState(transportContext, attempt);
    }
}
