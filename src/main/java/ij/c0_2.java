// Obfuscated name of kotlin.Unit, as the decompiled Java names it: a holds Unit.INSTANCE.
package ij;

public final class c0_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private c0_2() {
    }
}
