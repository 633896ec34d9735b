/*
 * Builds one of two objects for Koin definitions, picked by kind. Kind 0 makes a
 * StreamingModuleManager from every StreamingModule instance the scope can find, together with the
 * Settings. Any other kind makes a StreamStateHolder around the scope's StreamState. MjpegModule
 * uses kind 1, so the holder and the StreamState it wraps come from the same StreamScope scope
 * instance.
 */
package app.di;

import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import app.modules.StreamingModule;
import app.modules.StreamingModuleManager;
import app.settings.Settings;
import app.stream.StreamState;
import app.stream.StreamStateHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

public final class TaskDefinitionFactory implements Function2 {
    public final int kind;

    public TaskDefinitionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object factory, Object cause) {
        switch (this.kind) {
            case 0: {
                Scope single = (Scope) factory;
                ParametersHolder it = (ParametersHolder) cause;
                Intrinsics.checkNotNullParameter(single, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                // getAll gathers every definition bound to StreamingModule, MjpegStreamingModule
                // among them through its extra type, and gives an empty list when there is none.
                return new StreamingModuleManager(single.getAll(Reflection.getOrCreateKotlinClass(StreamingModule.class)), (Settings) single.get(Reflection.getOrCreateKotlinClass(Settings.class), null, null));
            }
            default: {
                Scope scoped = (Scope) factory;
                ParametersHolder params = (ParametersHolder) cause;
                // The holder is read, the value is not used.
                Module module = MjpegKoinModule.options;
                Intrinsics.checkNotNullParameter(scoped, "$this$scoped");
                Intrinsics.checkNotNullParameter(params, "it");
                return new StreamStateHolder((StreamState) scoped.get(Reflection.getOrCreateKotlinClass(StreamState.class), null, null));
            }
        }
    }
}
