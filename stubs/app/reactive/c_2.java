// Stand-in for an unidentified library's lazy/binding internals (LazyResult, BindingInvoker): only the members they use.
package app.reactive;

import uj.a_2;

public class c_2 {
    /** A computed value and whether it is final. */
    public static class m_2<T> {
        public final T a;
        public final boolean b;

        public m_2(T value, boolean done) {
            a = value;
            b = done;
        }
    }

    /** A lazy entry of an owner, computed by its supplier. */
    public abstract static class h<T> {
        public final c_2 a;
        public final a_2 b;

        public h(c_2 owner, a_2 supplier) {
            a = owner;
            b = supplier;
        }

        public abstract m_2<T> c(boolean isComputing);
    }

    /** A binding invoked through its supplier. */
    public static class e_2 {
        public final a_2 b;

        public e_2(a_2 supplier) {
            b = supplier;
        }
    }
}
