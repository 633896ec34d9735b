/*
 * Dismisses a bound dialog when its lifecycle pauses or is destroyed, calling the given
 * DismissFunction on both ON_PAUSE and ON_DESTROY once registered.
 */
package app.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class DismissObserver(dismissCallback: DismissFunction) : LifecycleObserver {
    val dismissCallback: () -> Unit = dismissCallback

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        dismissCallback.invoke()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dismissCallback.invoke()
    }
}
