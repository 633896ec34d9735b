package app.di;

import android.content.Context;

import app.api.StateSource;
import app.components.StreamComponent;
import app.settings.SettingsStore;
import app.stream.MjpegStartImageRenderer;
import app.stream.StreamResources;

import info.garbetia.screenstream.mjpeg.MjpegModuleService;

import pm.i0_2;

import uj.p_2;

import vj.c0_2;
import vj.k_2;

/**
 * kind 0 builds a SettingsStore from the application Context. Any other value builds a
 * MjpegStartImageRenderer from the parameters and the scope.
 */
public final class ServerDefinitionFactory implements p_2 {
    public final int kind;

    public ServerDefinitionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object factory, Object cause) {
        try {
            switch (this.kind) {
                case 0: {
                    xo.c_2 single = (xo.c_2) factory;
                    uo.a_2 it = (uo.a_2) cause;
                    k_2.f(single, "$this$single");
                    k_2.f(it, "it");
                    Context applicationContext = (Context) single.a(null, c0_2.a(Context.class), null);
                    return new SettingsStore(applicationContext);
                }
                default: {
                    xo.c_2 scoped = (xo.c_2) factory;
                    uo.a_2 params = (uo.a_2) cause;
                    // The holder is read, the value is not used.
                    to.a_2 module = MjpegModuleHolder.module;
                    k_2.f(scoped, "$this$scoped");
                    k_2.f(params, "params");
                    // Both parameter values are required, and MjpegModuleService is checked first.
                    // A missing value throws ck.a_2 with the type name in the message.
                    Object object = params.c(c0_2.a(MjpegModuleService.class));
                    if (object == null) {
                        String message = "No value found for type '" + yo.a_2.a(c0_2.a(MjpegModuleService.class)) + "'";
                        throw new ck.a_2(message);
                    }
                    MjpegModuleService mjpegModuleService = (MjpegModuleService) object;
                    Object object2 = params.c(c0_2.a(i0_2.class));
                    if (object2 == null) {
                        String message = "No value found for type '" + yo.a_2.a(c0_2.a(i0_2.class)) + "'";
                        throw new ck.a_2(message);
                    }
                    i0_2 scopeParameter = (i0_2) object2;
                    // These three come from the scope, not from params.
                    StreamComponent streamComponent = (StreamComponent) scoped.a(null, c0_2.a(StreamComponent.class), null);
                    StreamResources streamResources = (StreamResources) scoped.a(null, c0_2.a(StreamResources.class), null);
                    StateSource stateSource = (StateSource) scoped.a(null, c0_2.a(StateSource.class), null);
                    return new MjpegStartImageRenderer(mjpegModuleService, scopeParameter, streamComponent, streamResources, stateSource);
                }
            }
        } catch (Throwable thrown) {
            // Every Throwable, checked ones included, leaves invoke as it is, without being
            // wrapped.
            throw rethrow(thrown);
        }
    }

    // Lets checked exceptions leave invoke unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so nothing is checked at runtime. The RuntimeException return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
