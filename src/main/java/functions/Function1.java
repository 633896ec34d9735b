package functions;

/** A one-argument function, as the lambda classes here name it: Kotlin's Function1. */
public interface Function1<P, R> extends kotlin.jvm.functions.Function1<P, R> {
}
