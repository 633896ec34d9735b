/*
 * Supplies the MjpegStreamingModule for its singleton definition in MjpegModule, creating it with
 * no constructor arguments; the scope and parameters are only null-checked and never used to
 * resolve anything.
 */
package app.di;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import info.garbetia.screenstream.mjpeg.MjpegStreamingModule;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class MjpegStreamFactory implements Function2 {
    @Override
    public final Object invoke(Object $this$single, Object it) {
        Scope single = (Scope) $this$single;
        ParametersHolder it2 = (ParametersHolder) it;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it2, "it");
        return new MjpegStreamingModule();
    }
}
