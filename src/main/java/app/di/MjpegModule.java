package app.di;

import java.util.Collection;
import java.util.HashSet;

import app.api.StateSource;
import app.api.StreamScope;
import app.modules.StreamingModule;
import app.shared.SharedDefinitionFactory;
import app.stream.MjpegStartImageRenderer;
import app.stream.StreamResources;
import app.stream.StreamState;
import app.stream.StreamStateHolder;

import info.garbetia.screenstream.mjpeg.MjpegStreamingModule;

import jj.w_2;

import uj.l_2;

import vj.c0_2;
import vj.k_2;

/**
 * Registers MjpegStreamingModule as a named singleton that can also be found as StreamingModule.
 * Inside the StreamScope scope it registers StreamState, StreamStateHolder (also found as
 * StateSource), MjpegStartImageRenderer and StreamResources.
 */
public final class MjpegModule implements l_2 {
    @Override
    public final Object invoke(Object module) {
        to.a_2 optionSet = (to.a_2) module;
        k_2.f(optionSet, "$this$module");
        // This name is part of the definition, so a lookup has to use the same qualifier to find
        // it.
        vo.b_2 streamingQualifier = new vo.b_2("MjpegStreamingModule");
        MjpegStreamFactory mjpegStreamFactory = new MjpegStreamFactory();
        vo.b_2 rootQualifier = wo.b_2.e;
        po.c_2 schedulerKind = po.c_2.Singleton;
        po.a_2 streamingModule = new po.a_2<>(rootQualifier, c0_2.a(MjpegStreamingModule.class), streamingQualifier, mjpegStreamFactory, schedulerKind);
        ro.a_2 defn = new ro.c_2<>(streamingModule);
        optionSet.a(defn);
        if (optionSet.a) {
            ((HashSet) optionSet.c).add(defn);
        }
        bk.c_2 kClass = c0_2.a(StreamingModule.class);
        k_2.f(kClass, "clazz");
        po.a_2 obj = defn.a;
        // The extra type is added to the definition first. A second key built from it is then put
        // in optionSet.d, pointing at the same definition.
        obj.f = w_2.y0((Collection) obj.f, kClass);
        obj = defn.a;
        String mapping = c0.a_2.x(kClass, obj.c, obj.a_5);
        k_2.f(mapping, "mapping");
        optionSet.d.put(mapping, defn);
        vo.c_2 scopeQualifier = new vo.c_2(c0_2.a(StreamScope.class));
        SharedDefinitionFactory stateFactory = new SharedDefinitionFactory(3);
        po.c_2 scopedKind = po.c_2.Scoped;
        po.a_2 meImplDefinition = new po.a_2<>(scopeQualifier, c0_2.a(StreamState.class), null, stateFactory, scopedKind);
        optionSet.a(new ro.b_2<>(meImplDefinition));
        // kind must not be 0, which would build a StreamingModuleManager instead of a
        // StreamStateHolder.
        TaskDefinitionFactory taskDefinitionFactory = new TaskDefinitionFactory(1);
        po.a_2 streamDef = new po.a_2<>(scopeQualifier, c0_2.a(StreamStateHolder.class), null, taskDefinitionFactory, po.c_2.Scoped);
        ro.a_2 taskDefinition = new ro.b_2<>(streamDef);
        optionSet.a(taskDefinition);
        bk.c_2 kClass2 = c0_2.a(StateSource.class);
        k_2.f(kClass2, "clazz");
        po.a_2 obj2 = taskDefinition.a;
        obj2.f = w_2.y0((Collection) obj2.f, kClass2);
        obj2 = taskDefinition.a;
        String mapping2 = c0.a_2.x(kClass2, obj2.c, obj2.a_5);
        k_2.f(mapping2, "mapping");
        optionSet.d.put(mapping2, taskDefinition);
        // kind must not be 0, which would build a SettingsStore instead of the renderer.
        ServerDefinitionFactory serverDefinitionFactory = new ServerDefinitionFactory(1);
        po.a_2 serverDef = new po.a_2<>(scopeQualifier, c0_2.a(MjpegStartImageRenderer.class), null, serverDefinitionFactory, scopedKind);
        ro.a_2 serverDefinition = new ro.b_2<>(serverDef);
        optionSet.a(serverDefinition);
        bk.c_2 kClass3 = c0_2.a(MjpegStartImageRenderer.class);
        k_2.f(kClass3, "clazz");
        po.a_2 obj3 = serverDefinition.a;
        obj3.f = w_2.y0((Collection) obj3.f, kClass3);
        obj3 = serverDefinition.a;
        String mapping3 = c0.a_2.x(kClass3, obj3.c, obj3.a_5);
        k_2.f(mapping3, "mapping");
        optionSet.d.put(mapping3, serverDefinition);
        // kind must not be 0, which would build a SettingsRepository instead of StreamResources.
        ContextDefinitionFactory contextDefinitionFactory = new ContextDefinitionFactory(1);
        po.a_2 contextDef = new po.a_2<>(scopeQualifier, c0_2.a(StreamResources.class), null, contextDefinitionFactory, scopedKind);
        ro.a_2 contextDefinition = new ro.b_2<>(contextDef);
        // StreamResources gets no extra type mapping, so it is found only under its own class.
        optionSet.a(contextDefinition);
        // The scope qualifier is added only after all of its scoped definitions have been
        // registered.
        optionSet.e.add(scopeQualifier);
        return ij.c0_2.a;
    }
}
