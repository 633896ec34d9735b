/*
 * On ON_DESTROY, clears field b of the activity's c, runs the view-model store's a() only when the
 * activity is not being recreated for a configuration change, and then calls a() on the activity's
 * h; other events do nothing.
 */
package app.dispatch;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import intrinsics.Intrinsics;

public final class DestroyObserver implements LifecycleEventObserver {

    public final ComponentActivity activity;

    public DestroyObserver(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        ComponentActivity activity = this.activity;
        Intrinsics.f(activity, "this$0");
        if (event == Lifecycle.Event.ON_DESTROY) {
            activity.c.b = null;
            if (!activity.isChangingConfigurations()) {
                activity.getViewModelStore().a();
            }
            activity.h.a();
        }
    }
}
