package app.di;

import app.modules.StreamingModule;
import app.modules.StreamingModuleManager;
import app.settings.Settings;
import app.stream.StreamState;
import app.stream.StreamStateHolder;

import uj.p_2;

import vj.c0_2;
import vj.k_2;

/**
 * kind 0 builds a StreamingModuleManager. Any other value, including negative ones, builds a
 * StreamStateHolder.
 */
public final class TaskDefinitionFactory implements p_2 {
    public final int kind;

    public TaskDefinitionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object factory, Object cause) {
        switch (this.kind) {
            case 0: {
                // Both arguments are cast without a check; the wrong types throw
                // ClassCastException.
                xo.c_2 single = (xo.c_2) factory;
                uo.a_2 it = (uo.a_2) cause;
                k_2.f(single, "$this$single");
                k_2.f(it, "it");
                return new StreamingModuleManager(single.b(c0_2.a(StreamingModule.class)), (Settings) single.a(null, c0_2.a(Settings.class), null));
            }
            default: {
                xo.c_2 scoped = (xo.c_2) factory;
                uo.a_2 params = (uo.a_2) cause;
                // The holder is read, the value is not used.
                to.a_2 module = MjpegModuleHolder.module;
                k_2.f(scoped, "$this$scoped");
                k_2.f(params, "it");
                return new StreamStateHolder((StreamState) scoped.a(null, c0_2.a(StreamState.class), null));
            }
        }
    }
}
