/*
 * Wires the activity's platform back-invocation dispatcher into an OnBackPressedDispatcher once
 * the lifecycle reaches ON_CREATE; every other event is ignored. Both objects are kept from
 * construction and read on each event.
 */
package app.dispatch;

import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import intrinsics.Intrinsics;

public final class BackDispatcherObserver implements LifecycleEventObserver {

    public final OnBackPressedDispatcher dispatcher;
    public final ComponentActivity activity;

    public BackDispatcherObserver(ComponentActivity activity, OnBackPressedDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        OnBackPressedDispatcher dispatcher = this.dispatcher;
        Intrinsics.f(dispatcher, "$dispatcher");
        ComponentActivity activity = this.activity;
        Intrinsics.f(activity, "this$0");
        if (event == Lifecycle.Event.ON_CREATE) {
            OnBackInvokedDispatcher invoker = ComponentActivity.b_2.a.a(activity);
            Intrinsics.f(invoker, "invoker");
            // Setting f before calling c means anything c reads from f already sees this invoker.
            dispatcher.f = invoker;
            dispatcher.c(dispatcher.h);
        }
    }
}
