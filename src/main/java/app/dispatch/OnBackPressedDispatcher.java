/*
 * Wraps the androidx back dispatcher behind public fields that outside code sets. c always records
 * the enabled flag, but hands f on only once f has been set.
 */
package app.dispatch;

import android.window.OnBackInvokedDispatcher;

/**
 * Stands for androidx.activity.OnBackPressedDispatcher as the app's observer uses it: f is the
 * activity's OnBackInvokedDispatcher, h whether callbacks are enabled; c(...) hands f on to the
 * real dispatcher.
 */
public class OnBackPressedDispatcher {
    public final androidx.activity.OnBackPressedDispatcher dispatcher;
    public OnBackInvokedDispatcher f;
    public boolean h;

    public OnBackPressedDispatcher(androidx.activity.OnBackPressedDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** Registers with the OnBackInvokedDispatcher f (updateBackInvokedCallbackState). */
    public final void c(boolean enabled) {
        h = enabled;
        // While f is still null, only h changes. Each call after f is set repeats
        // setOnBackInvokedDispatcher with the same f.
        if (f != null) {
            dispatcher.setOnBackInvokedDispatcher(f);
        }
    }
}
