// Stand-in for a transport library's store guard (not served under this name): runs a critical section under its lock.
package synchronization;

public final class SynchronizationGuard {
    public synchronized Object runCriticalSection(CriticalSection section) {
        return section.execute();
    }

    public interface CriticalSection {
        Object execute();
    }
}
