// Obfuscated name of kotlin.text.StringsKt, as the decompiled Java names it; the member delegates.
package km;

public final class u_2 {
    private u_2() {
    }

    /** trim(CharSequence) */
    public static CharSequence T0(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
