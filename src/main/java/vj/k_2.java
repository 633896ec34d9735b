// Stands for kotlin.jvm.internal.Intrinsics (checkNotNullParameter), as ViewSupplier names it.
package vj;

public final class k_2 {
    public static void f(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
