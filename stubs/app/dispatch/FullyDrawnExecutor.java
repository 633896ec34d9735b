package app.dispatch;

/**
 * Stand-in for androidx.activity.ComponentActivity's private report-fully-drawn executor: the
 * pending action that the merged step in SwitchRunnable runs once and clears.
 */
public final class FullyDrawnExecutor {
    public Runnable c;
}
