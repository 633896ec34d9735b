/*
 * Installs RxJava's default single, computation, io and new-thread schedulers through
 * RxJavaPlugins when this class is initialized. Each scheduler sits in its own holder class, whose
 * static field the JVM builds lazily and thread-safely on class initialization. Each Task's call
 * returns that field, so every call yields the same instance.
 */
package app.bootstrap;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Four providers are registered in the static initializer. Each value is only created when its
 * holder class is first touched, which happens the first time the provider's call runs.
 */
public final class DefaultSchedulers
{
    /**
     * Assigned once in the static block, from what RxJavaPlugins returned for ComputationTask.
     */
    public static final Scheduler COMPUTATION;
    public static final class ComputationHolder {
        public static final ComputationScheduler instance = new ComputationScheduler();
    }
    /**
     * Returns the holder's instance, so repeated calls give the same object.
     */
    public static final class ComputationTask implements Callable {

        @Override
        public final Object call() throws Exception {
            return ComputationHolder.instance;
        }
    }
    public static final class IoHolder {
        public static final IoScheduler instance = new IoScheduler();
    }
    public static final class IoTask implements Callable {

        @Override
        public final Object call() throws Exception {
            return IoHolder.instance;
        }
    }
    public static final class NewThreadHolder {
        public static final NewThreadScheduler instance = new NewThreadScheduler();
    }
    public static final class NewThreadTask implements Callable {

        @Override
        public final Object call() throws Exception {
            return NewThreadHolder.instance;
        }
    }
    static {
        // Registration order is SingleTask, ComputationTask, IoTask, then NewThreadTask. Only the result
        // for ComputationTask is kept, in COMPUTATION.
        RxJavaPlugins.initSingleScheduler(new SingleTask());
        COMPUTATION = RxJavaPlugins.initComputationScheduler(new ComputationTask());
        RxJavaPlugins.initIoScheduler(new IoTask());
        // Read only so that the trampoline scheduler is initialized at this point.
        TrampolineScheduler initMarker = TrampolineScheduler.instance();
        RxJavaPlugins.initNewThreadScheduler(new NewThreadTask());
    }

    public static final class SingleHolder {
        public static final SingleScheduler instance = new SingleScheduler();
    }
    public static final class SingleTask implements Callable {

        @Override
        public final Object call() throws Exception {
            return SingleHolder.instance;
        }
    }
}
