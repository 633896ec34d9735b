// Stands for kotlin.jvm.internal.Intrinsics (checkNotNullParameter), as the decompiled lambdas name it.
package vj;

public final class Intrinsics {
    public static void f(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
