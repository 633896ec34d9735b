/*
 * Relays onStart, onStop and onDestroy to every tracked Glide Target. The targets are held weakly,
 * so a target that is no longer referenced elsewhere drops out of the set without being removed.
 */
package app.network;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

public final class LifecycleListenerSet implements LifecycleListener {

    /**
     * Backed by a WeakHashMap, so an entry vanishes once its target is garbage collected; the set
     * is not synchronized.
     */
    public final Set<Target<?>> listeners = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public void onDestroy() {
        // Iterating a snapshot lets a target add or remove entries during its own callback without
        // breaking the loop.
        Iterator it = Util.getSnapshot(listeners).iterator();
        while (it.hasNext()) {
            ((Target) it.next()).onDestroy();
        }
    }

    @Override
    public void onStart() {
        Iterator it = Util.getSnapshot(listeners).iterator();
        while (it.hasNext()) {
            ((Target) it.next()).onStart();
        }
    }

    @Override
    public void onStop() {
        Iterator it = Util.getSnapshot(listeners).iterator();
        while (it.hasNext()) {
            ((Target) it.next()).onStop();
        }
    }
}
