package o;

/**
 * Stand-in for a compiler-merged library lambda that SwitchRunnable's step 18 passes as the
 * executor of a Firebase Messaging task: it runs what it is given at once.
 */
public final class b_2 implements java.util.concurrent.Executor {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
