/*
 * A Koin definition function that returns a fresh StreamState on every call, after checking that
 * the scope and parameters are non-null.
 */
package app.shared;

import app.stream.StreamState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a stream's StreamState in its scope (kind 3, as the MJPEG module declares it).
 */
public final class SharedDefinitionFactory implements Function2 {
    public final int kind;

    public SharedDefinitionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope scoped = (Scope) scope;
        ParametersHolder params = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scoped, "$this$scoped");
        // Either check throws if its argument is null, and the casts above throw
        // ClassCastException on other types. Neither the arguments' content nor kind changes what
        // is built.
        Intrinsics.checkNotNullParameter(params, "it");
        return new StreamState();
    }
}
