/*
 * Forwards each SurfaceHolder callback to a delegate held only weakly. Once the delegate is
 * garbage collected, every later event is silently dropped.
 */
package ui.surface;

import android.view.SurfaceHolder;

import java.lang.ref.WeakReference;

/** Forwards surface events to a callback without keeping it alive. */
public final class WeakSurfaceCallback implements SurfaceHolder.Callback {
    /**
     * The caller must keep its own strong reference to the delegate for as long as it needs
     * events.
     */
    public final WeakReference<SurfaceHolder.Callback> callbackRef;

    public WeakSurfaceCallback(SurfaceHolder.Callback delegate) {
        this.callbackRef = new WeakReference<>(delegate);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The reference is read once into a local, so a collection between the null check and the
        // call cannot clear it.
        SurfaceHolder.Callback callback = this.callbackRef.get();
        if (callback != null) {
            callback.surfaceChanged(holder, format, width, height);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        SurfaceHolder.Callback callback = this.callbackRef.get();
        if (callback != null) {
            callback.surfaceCreated(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        SurfaceHolder.Callback callback = this.callbackRef.get();
        if (callback != null) {
            callback.surfaceDestroyed(holder);
        }
    }
}
