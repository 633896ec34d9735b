package app.dispatch;

/**
 * Stand-in for an unidentified library class whose pending step ActionDispatchRunnable's case 0
 * runs: the step handed to it runs once and is cleared.
 */
public final class GetCurrentUserInfoArgs {
    public Runnable pending;

    public static void runPending(GetCurrentUserInfoArgs target) {
        Runnable step = target.pending;
        target.pending = null;
        if (step != null) {
            step.run();
        }
    }
}
