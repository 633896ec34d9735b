/*
 * Fills a Koin module with the MJPEG streaming definitions when the module DSL calls invoke on it.
 * One singleton, MjpegStreamingModule, lives in the root scope and is also bound to
 * StreamingModule. Four scoped definitions share one TypeQualifier built from StreamScope, so each
 * scope of that type gets its own StreamState, StreamStateHolder (also bound to StateSource),
 * MjpegStartImageRenderer and StreamResources. The scoped factories resolve each other through the
 * scope, so all four must be defined before such a scope is used, and the scope qualifier is
 * recorded on the module at the end.
 */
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

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.ScopedInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.registry.ScopeRegistry;

public final class MjpegModule implements Function1 {
    @Override
    public final Object invoke(Object module) {
        Module koinModule = (Module) module;
        Intrinsics.checkNotNullParameter(koinModule, "$this$module");
        // The singleton is named by this string qualifier, so every index key written for it below
        // carries the qualifier as well as the type.
        StringQualifier streamingQualifier = new StringQualifier("MjpegStreamingModule");
        MjpegStreamFactory mjpegStreamFactory = new MjpegStreamFactory();
        StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind singletonKind = Kind.Singleton;
        // The arguments are scope qualifier, primary type, qualifier, factory function, kind and
        // secondary types; the secondary list starts empty and is extended below.
        BeanDefinition streamingModule = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(MjpegStreamingModule.class), streamingQualifier, mjpegStreamFactory, singletonKind, CollectionsKt.emptyList());
        // A single-instance factory calls MjpegStreamFactory at most once and returns that same
        // object on later requests.
        InstanceFactory defn = new SingleInstanceFactory<>(streamingModule);
        koinModule.indexPrimaryType(defn);
        // When the module was declared with createdAtStart, the factory is also queued so Koin
        // builds the instance at startup rather than on first request.
        if (koinModule.get_createdAtStart()) {
            ((HashSet) koinModule.getEagerInstances()).add(defn);
        }
        KClass kClass = Reflection.getOrCreateKotlinClass(StreamingModule.class);
        Intrinsics.checkNotNullParameter(kClass, "clazz");
        BeanDefinition obj = defn.getBeanDefinition();
        // The extra type is added to the definition first. A second key built from it is then put
        // in the module's mappings, pointing at the same definition.
        obj.setSecondaryTypes(CollectionsKt.plus((Collection) obj.getSecondaryTypes(), kClass));
        obj = defn.getBeanDefinition();
        // The key combines the StreamingModule class, the string qualifier and the root scope
        // qualifier, so a request for StreamingModule under that qualifier resolves to this same
        // factory.
        String mapping = BeanDefinitionKt.indexKey(kClass, obj.getQualifier(), obj.getScopeQualifier());
        Intrinsics.checkNotNullParameter(mapping, "mapping");
        koinModule.saveMapping(mapping, defn);
        // Every scoped definition below uses this one qualifier, which ties them all to scopes
        // whose type is StreamScope.
        TypeQualifier scopeQualifier = new TypeQualifier(Reflection.getOrCreateKotlinClass(StreamScope.class));
        SharedDefinitionFactory stateFactory = new SharedDefinitionFactory(3);
        Kind scopedKind = Kind.Scoped;
        BeanDefinition stateDefinition = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(StreamState.class), null, stateFactory, scopedKind, CollectionsKt.emptyList());
        // A scoped factory creates one instance per scope instance and reuses it within that
        // scope.
        koinModule.indexPrimaryType(new ScopedInstanceFactory<>(stateDefinition));
        TaskDefinitionFactory taskDefinitionFactory = new TaskDefinitionFactory(1);
        // StreamStateHolder's factory resolves the StreamState defined just above from the same
        // scope, so both definitions must share this scope qualifier.
        BeanDefinition streamDef = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(StreamStateHolder.class), null, taskDefinitionFactory, Kind.Scoped, CollectionsKt.emptyList());
        InstanceFactory taskDefinition = new ScopedInstanceFactory<>(streamDef);
        koinModule.indexPrimaryType(taskDefinition);
        KClass kClass2 = Reflection.getOrCreateKotlinClass(StateSource.class);
        Intrinsics.checkNotNullParameter(kClass2, "clazz");
        BeanDefinition obj2 = taskDefinition.getBeanDefinition();
        obj2.setSecondaryTypes(CollectionsKt.plus((Collection) obj2.getSecondaryTypes(), kClass2));
        obj2 = taskDefinition.getBeanDefinition();
        String mapping2 = BeanDefinitionKt.indexKey(kClass2, obj2.getQualifier(), obj2.getScopeQualifier());
        Intrinsics.checkNotNullParameter(mapping2, "mapping");
        // After this, resolving StateSource in a StreamScope scope yields the StreamStateHolder,
        // which is how the renderer factory gets its StateSource.
        koinModule.saveMapping(mapping2, taskDefinition);
        ServerDefinitionFactory serverDefinitionFactory = new ServerDefinitionFactory(1);
        BeanDefinition serverDef = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(MjpegStartImageRenderer.class), null, serverDefinitionFactory, scopedKind, CollectionsKt.emptyList());
        InstanceFactory serverDefinition = new ScopedInstanceFactory<>(serverDef);
        koinModule.indexPrimaryType(serverDefinition);
        // The extra type here is the same class as the primary type, so the key saved below equals
        // the one indexPrimaryType just wrote, and both point at serverDefinition.
        KClass kClass3 = Reflection.getOrCreateKotlinClass(MjpegStartImageRenderer.class);
        Intrinsics.checkNotNullParameter(kClass3, "clazz");
        BeanDefinition obj3 = serverDefinition.getBeanDefinition();
        obj3.setSecondaryTypes(CollectionsKt.plus((Collection) obj3.getSecondaryTypes(), kClass3));
        obj3 = serverDefinition.getBeanDefinition();
        String mapping3 = BeanDefinitionKt.indexKey(kClass3, obj3.getQualifier(), obj3.getScopeQualifier());
        Intrinsics.checkNotNullParameter(mapping3, "mapping");
        koinModule.saveMapping(mapping3, serverDefinition);
        ContextDefinitionFactory contextDefinitionFactory = new ContextDefinitionFactory(1);
        // StreamResources gets no extra types; it is resolved by its own class, including by the
        // renderer factory in the same scope.
        BeanDefinition contextDef = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(StreamResources.class), null, contextDefinitionFactory, scopedKind, CollectionsKt.emptyList());
        InstanceFactory contextDefinition = new ScopedInstanceFactory<>(contextDef);
        koinModule.indexPrimaryType(contextDefinition);
        // Listing the qualifier among the module's scopes lets Koin declare a scope definition for
        // StreamScope when the module is loaded.
        koinModule.getScopes().add(scopeQualifier);
        return Unit.INSTANCE;
    }
}
