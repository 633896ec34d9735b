// A third name of kotlin.jvm.internal.Intrinsics in the decompiled Java (see vj.Intrinsics); the member delegates.
package internal;

public final class Intrinsics {
    private Intrinsics() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
