package app.scheduling;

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
        // Id 0 is datatransport's alarm-receiver completion, which does nothing; the other ids
        // belonged to an ad SDK that the app does not use.
        switch (id) {
            case 0:
            default:
                break;
        }
    }
}
