package uj;

/** A lazy value's initializer, as the lambda classes here name it: Kotlin's Function0. */
public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
}
