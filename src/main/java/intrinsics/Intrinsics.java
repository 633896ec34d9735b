// Stands for kotlin.jvm.internal.Intrinsics under a short name; each member delegates.
package intrinsics;

public final class Intrinsics {
    /**
     * The private constructor leaves only the static members usable.
     */
    private Intrinsics() {
    }

    /** areEqual */
    public static boolean a(Object first, Object second) {
        // True when both are null or first.equals(second); a null first with a non-null second
        // gives false.
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** checkNotNullExpressionValue */
    public static void e(Object value, String expression) {
        // Throws when value is null, with expression in the message; otherwise returns.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullParameter */
    public static void f(Object value, String name) {
        // Throws when a parameter that Kotlin declares non-null arrives null, naming it.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    /** throwUninitializedPropertyAccessException */
    public static void m(String name) {
        // Always throws; it reports a lateinit property that was read before it was set.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
