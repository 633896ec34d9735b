/*
 * Builds one of two objects for Koin definitions, picked by the kind given at construction. Kind 0
 * makes a SettingsRepository over the SettingsStore resolved from the calling scope. Any other
 * kind makes a StreamResources over the Context resolved from the scope. Koin passes the scope as
 * the first argument and the definition parameters as the second; both are null-checked before
 * anything is resolved, and neither branch reads a parameter value.
 */
package app.di;

import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import android.content.Context;

import app.settings.SettingsRepository;
import app.settings.SettingsStore;
import app.stream.StreamResources;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

public final class ContextDefinitionFactory implements Function2 {
    public final int kind;

    public ContextDefinitionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object factory, Object cause) {
        // Only 0 gets its own branch; MjpegModule passes 1, and every nonzero value falls through
        // to the StreamResources branch.
        switch (this.kind) {
            case 0: {
                Scope single = (Scope) factory;
                ParametersHolder it = (ParametersHolder) cause;
                Intrinsics.checkNotNullParameter(single, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                return new SettingsRepository((SettingsStore) single.get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null));
            }
            default: {
                Scope scoped = (Scope) factory;
                ParametersHolder params = (ParametersHolder) cause;
                // The holder is read, the value is not used.
                Module module = MjpegKoinModule.options;
                Intrinsics.checkNotNullParameter(scoped, "$this$scoped");
                Intrinsics.checkNotNullParameter(params, "it");
                Object object = scoped.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                return new StreamResources((Context) object);
            }
        }
    }
}
