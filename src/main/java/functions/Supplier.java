package functions;

/** A lazy value's initializer, as the lambda classes here name it: Kotlin's Function0. */
public interface Supplier<R> extends kotlin.jvm.functions.Function0<R> {
}
