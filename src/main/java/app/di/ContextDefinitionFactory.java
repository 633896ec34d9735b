package app.di;

import android.content.Context;

import app.settings.SettingsRepository;
import app.settings.SettingsStore;
import app.stream.StreamResources;

import uj.p_2;

import vj.c0_2;
import vj.k_2;

/**
 * kind 0 builds a SettingsRepository on top of the SettingsStore. Any other value builds
 * StreamResources.
 */
public final class ContextDefinitionFactory implements p_2 {
    public final int kind;

    public ContextDefinitionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object factory, Object cause) {
        switch (this.kind) {
            case 0: {
                xo.c_2 single = (xo.c_2) factory;
                uo.a_2 it = (uo.a_2) cause;
                k_2.f(single, "$this$single");
                k_2.f(it, "it");
                return new SettingsRepository((SettingsStore) single.a(null, c0_2.a(SettingsStore.class), null));
            }
            default: {
                xo.c_2 scoped = (xo.c_2) factory;
                uo.a_2 params = (uo.a_2) cause;
                // The holder is read, the value is not used.
                to.a_2 module = MjpegModuleHolder.module;
                k_2.f(scoped, "$this$scoped");
                k_2.f(params, "it");
                // The Context is resolved from the scope, and the params are not used.
                Object object = scoped.a(null, c0_2.a(Context.class), null);
                return new StreamResources((Context) object);
            }
        }
    }
}
