// A second short name for kotlin.jvm.internal.Intrinsics (see intrinsics.Intrinsics); the member delegates.
package intrinsics;

public final class k_2 {
    private k_2() {
    }

    /** checkNotNullParameter */
    public static void f(Object value, String name) {
        // Throws when value is null, naming the parameter; this is the same check as Intrinsics.f.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
