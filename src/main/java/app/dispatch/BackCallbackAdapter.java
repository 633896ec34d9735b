/*
 * Bridges a stored Supplier to the platform back-invoked callback, calling its invoke method each
 * time a back event is dispatched.
 */
package app.dispatch;

import android.window.OnBackInvokedCallback;

import functions.Supplier;
import intrinsics.Intrinsics;

public final class BackCallbackAdapter implements OnBackInvokedCallback {
    public final Supplier action;

    public BackCallbackAdapter(Supplier action) {
        this.action = action;
    }

    @Override
    public final void onBackInvoked() {
        Supplier action = this.action;
        Intrinsics.f(action, "$onBackInvoked");
        action.invoke();
    }
}
