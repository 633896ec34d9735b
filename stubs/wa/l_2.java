package wa;

/**
 * Stand-in for an unidentified library scheduler that SwitchRunnable's step 15 names: its queue d
 * runs what is handed to c(Runnable) at once.
 */
public final class l_2 {
    public final Queue d = new Queue();

    public static final class Queue {
        public void c(Runnable runnable) {
            runnable.run();
        }
    }
}
