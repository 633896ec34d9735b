package app.bootstrap;

import java.util.concurrent.Callable;

import vi.i_2;

/**
 * Four providers are registered in the static initializer. Each value is only created when its
 * holder class is first touched, which happens the first time the provider's call runs.
 */
public final class ServiceRegistry
{
    public static final li.b_2 handle;
    public static final class ValueHolderA {
        public static final vi.a_2 instance = new vi.a_2();
    }
    public static final class ProviderB implements Callable {

        @Override
        public final Object call() throws Exception {
            return ValueHolderA.instance;
        }
    }
    public static final class ValueHolderD {
        public static final vi.b_2 instance = new vi.b_2();
    }
    public static final class ProviderC implements Callable {

        @Override
        public final Object call() throws Exception {
            return ValueHolderD.instance;
        }
    }
    public static final class ValueHolderE {
        public static final vi.c_2 instance = new vi.c_2();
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
        yi.a_2.a(new ProviderH());
        handle = yi.a_2.a(new ProviderB());
        yi.a_2.a(new ProviderC());
        // Read only so that i_2 is initialized at this point.
        int initMarker = i_2.a;
        yi.a_2.a(new ProviderF());
    }

    public static final class ValueHolderG {
        public static final vi.h instance = new vi.h();
    }
    public static final class ProviderH implements Callable {

        @Override
        public final Object call() throws Exception {
            return ValueHolderG.instance;
        }
    }
}
