package vj;

/** Stands for kotlin.jvm.internal.Intrinsics under its obfuscated name: the checks hand on to it. */
public final class Intrinsics {
    private Intrinsics() {
    }

    /** checkNotNullParameter. */
    public static void f(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
