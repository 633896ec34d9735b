package uj;

/** A one-argument callback, as the lambda classes here name it: Kotlin's Function1. */
public interface l_2<P, R> extends kotlin.jvm.functions.Function1<P, R> {
}
