/*
 * Creates one HandlerThread the first time the lazy delegate is read, and the controller then
 * keeps sharing it.
 */
package app.cast;

import android.os.HandlerThread;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Owns the screen-cast worker thread, started on first use; ViewSupplier builds its Handler. */
public final class ScreenCastController {
    public final Lazy<HandlerThread> handlerThread$delegate = LazyKt.lazy(() -> {
        HandlerThread thread = new HandlerThread("ScreenCastController");
        // Started before it is returned, since a HandlerThread has a Looper only once the thread
        // runs.
        thread.start();
        return thread;
    });
}
