/*
 * Cancels input events still queued for the activity's window when the lifecycle reaches ON_STOP,
 * so none are delivered to a stopped activity; other events do nothing.
 */
package app.dispatch;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import intrinsics.Intrinsics;

public final class StopInputCancelObserver implements LifecycleEventObserver {

    public final ComponentActivity activity;

    public StopInputCancelObserver(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Activity activity = this.activity;
        Intrinsics.f(activity, "this$0");
        if (event == Lifecycle.Event.ON_STOP) {
            Window window = activity.getWindow();
            if (window != null) {
                // peekDecorView returns null rather than creating the decor when none exists yet,
                // hence the check.
                View decorView = window.peekDecorView();
                if (decorView != null) {
                    decorView.cancelPendingInputEvents();
                }
            }
        }
    }
}
