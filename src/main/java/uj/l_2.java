// Obfuscated name of kotlin.jvm.functions.Function1 (one-argument function), as the decompiled Java names it.
package uj;

public interface l_2 extends kotlin.jvm.functions.Function1 {
}
