// Stand-in for a step that starts the next task in a chain (not served under this name).
package tasks;

import com.google.android.gms.tasks.Task;

public interface TaskSource {
    Task start();
}
