package app.dispatch;

/**
 * Stand-in for an unidentified library class whose pending step ActionDispatchRunnable's case 0
 * runs: the step handed to it runs once and is cleared.
 */
public final class PendingStepHolder {
    public Runnable pending;

    public static void runPending(PendingStepHolder target) {
        Runnable step = target.pending;
        target.pending = null;
        if (step != null) {
            step.run();
        }
    }
}
