package app.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * Runs one of several fixed actions, chosen by {@code id}.
 */
public final class SchedulerRunnable implements Runnable {

    public final int id;

    public SchedulerRunnable(int id) {
        this.id = id;
    }

    @Override
    public final void run() {
        // Id 0 reads only a static field, id 1 makes one static call, and every other id makes a
        // different static call.
        switch (id) {
            case 0: {
                // Only reads a static field of the receiver class.
                int value = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
            }
            case 1:
                com.vungle.ads.l_2.a();
                break;

            default:
                com.vungle.ads.internal.executor.g_2.a();
                break;
        }
    }
}
