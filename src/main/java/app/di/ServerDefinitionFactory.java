/*
 * Builds one of two objects for Koin definitions, picked by the kind given at construction. Kind 0
 * makes a SettingsStore from the Context found in the scope. Any other kind makes a
 * MjpegStartImageRenderer for a StreamScope scope. That needs two values passed as definition
 * parameters, a MjpegModuleService and a MutableSharedFlow, plus three objects resolved from the
 * same scope. Any throwable raised on either path leaves invoke unchanged through rethrow.
 */
package app.di;

import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import org.koin.core.error.DefinitionParameterException;
import org.koin.ext.KClassExtKt;

import android.content.Context;

import app.api.StateSource;
import app.components.StreamComponent;
import app.settings.SettingsStore;
import app.stream.MjpegStartImageRenderer;
import app.stream.StreamResources;

import info.garbetia.screenstream.mjpeg.MjpegModuleService;

import kotlinx.coroutines.flow.MutableSharedFlow;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

public final class ServerDefinitionFactory implements Function2 {
    public final int kind;

    public ServerDefinitionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object factory, Object cause) {
        try {
            switch (this.kind) {
                case 0: {
                    Scope single = (Scope) factory;
                    ParametersHolder it = (ParametersHolder) cause;
                    Intrinsics.checkNotNullParameter(single, "$this$single");
                    Intrinsics.checkNotNullParameter(it, "it");
                    Context applicationContext = (Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                    return new SettingsStore(applicationContext);
                }
                default: {
                    Scope scoped = (Scope) factory;
                    ParametersHolder params = (ParametersHolder) cause;
                    // The holder is read, the value is not used.
                    Module module = MjpegKoinModule.options;
                    Intrinsics.checkNotNullParameter(scoped, "$this$scoped");
                    Intrinsics.checkNotNullParameter(params, "params");
                    // Both parameter values are required, and MjpegModuleService is checked first.
                    // A missing value throws DefinitionParameterException with the type name in the message.
                    Object object = params.getOrNull(Reflection.getOrCreateKotlinClass(MjpegModuleService.class));
                    // The lookup is by type, so the order in which the caller passes the two
                    // values does not matter; getOrNull gives null rather than throwing when none
                    // matches.
                    if (object == null) {
                        // For example, a holder that contains only a flow fails here, naming the
                        // service type, before the flow is looked up.
                        String message = "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(MjpegModuleService.class)) + "'";
                        throw new DefinitionParameterException(message);
                    }
                    MjpegModuleService mjpegModuleService = (MjpegModuleService) object;
                    Object object2 = params.getOrNull(Reflection.getOrCreateKotlinClass(MutableSharedFlow.class));
                    if (object2 == null) {
                        String message = "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(MutableSharedFlow.class)) + "'";
                        throw new DefinitionParameterException(message);
                    }
                    MutableSharedFlow scopeParameter = (MutableSharedFlow) object2;
                    // StreamComponent is resolved through the scope with no qualifier; if nothing
                    // provides it, Koin throws here, before the renderer is built.
                    StreamComponent streamComponent = (StreamComponent) scoped.get(Reflection.getOrCreateKotlinClass(StreamComponent.class), null, null);
                    StreamResources streamResources = (StreamResources) scoped.get(Reflection.getOrCreateKotlinClass(StreamResources.class), null, null);
                    // StateSource resolves to this scope's StreamStateHolder through the extra
                    // mapping in MjpegModule, so the renderer sees the same StreamState as the
                    // holder.
                    StateSource stateSource = (StateSource) scoped.get(Reflection.getOrCreateKotlinClass(StateSource.class), null, null);
                    return new MjpegStartImageRenderer(mjpegModuleService, scopeParameter, streamComponent, streamResources, stateSource);
                }
            }
        } catch (Throwable thrown) {
            // Because rethrow throws rather than returns, this throw only satisfies the compiler;
            // the caller gets the original exception, such as DefinitionParameterException, not a
            // wrapper.
            throw rethrow(thrown);
        }
    }

    // Lets checked exceptions leave invoke unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
