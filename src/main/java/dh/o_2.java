// Obfuscated name of kotlin.collections.CollectionsKt, as the decompiled Java names it; the member delegates.
package dh;

import java.util.List;

public final class o_2 {
    private o_2() {
    }

    /** listOf(element) */
    public static <T> List<T> A(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }
}
