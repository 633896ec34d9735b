/*
 * Listener is a marker interface with no methods. OwnerListener only carries the
 * TaskCompletionSource to complete, and ResultTask itself cannot be instantiated.
 */
package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Stands for play-services-tasks' Tasks.call hand-over: the listener's owner receives the result. */
public final class ResultTask {
    private ResultTask() {
    }

    public interface Listener {
    }

    public static final class OwnerListener implements Listener {
        public final TaskCompletionSource<Object> owner;

        public OwnerListener(TaskCompletionSource<Object> owner) {
            this.owner = owner;
        }
    }
}
