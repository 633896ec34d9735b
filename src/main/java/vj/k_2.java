// A second obfuscated name of kotlin.jvm.internal.Intrinsics (see vj.Intrinsics); each member delegates.
package vj;

public final class k_2 {
    private k_2() {
    }

    /** checkNotNullParameter */
    public static void f(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
