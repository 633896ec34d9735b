/*
 * Null-tolerant string checks: null counts as empty and as blank, and two nulls are equal.
 */
package app.text;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isBlank(String s) {
        // trim strips only characters up to U+0020, so other Unicode spaces count as content.
        return s == null || s.trim().isEmpty();
    }

    public static boolean areEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
