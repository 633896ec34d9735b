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
public final class ServiceRegistry
{
    public static final Scheduler handle;
    public static final class ValueHolderA {
        public static final ComputationScheduler instance = new ComputationScheduler();
    }
    public static final class ProviderB implements Callable {

        @Override
        public final Object call() throws Exception {
            return ValueHolderA.instance;
        }
    }
    public static final class ValueHolderD {
        public static final IoScheduler instance = new IoScheduler();
    }
    public static final class ProviderC implements Callable {

        @Override
        public final Object call() throws Exception {
            return ValueHolderD.instance;
        }
    }
    public static final class ValueHolderE {
        public static final NewThreadScheduler instance = new NewThreadScheduler();
    }
    public static final class ProviderF implements Callable {

        @Override
        public final Object call() throws Exception {
            return ValueHolderE.instance;
        }
    }
    static {
        // Registration order is ProviderH, ProviderB, ProviderC, then ProviderF. Only the result
        // for ProviderB is kept, in handle.
        RxJavaPlugins.initSingleScheduler(new ProviderH());
        handle = RxJavaPlugins.initComputationScheduler(new ProviderB());
        RxJavaPlugins.initIoScheduler(new ProviderC());
        // Read only so that the trampoline scheduler is initialized at this point.
        TrampolineScheduler initMarker = TrampolineScheduler.instance();
        RxJavaPlugins.initNewThreadScheduler(new ProviderF());
    }

    public static final class ValueHolderG {
        public static final SingleScheduler instance = new SingleScheduler();
    }
    public static final class ProviderH implements Callable {

        @Override
        public final Object call() throws Exception {
            return ValueHolderG.instance;
        }
    }
}
