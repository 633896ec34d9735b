package app.network;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import target.LifecycleTarget;
import util.ThreadUtils;

public final class LifecycleListenerSet implements LifecycleListener {

    /**
     * Weak keys let targets that nothing else references drop out without being removed
     * explicitly.
     */
    public final Set<LifecycleTarget<?>> listeners = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public void onDestroy() {
        // Each callback walks a copy, so a target may remove itself or others while being
        // notified.
        Iterator it = ThreadUtils.copyOf(listeners).iterator();
        while (it.hasNext()) {
            ((LifecycleTarget) it.next()).onDestroy();
        }
    }

    @Override
    public void onStart() {
        Iterator it = ThreadUtils.copyOf(listeners).iterator();
        while (it.hasNext()) {
            ((LifecycleTarget) it.next()).onStart();
        }
    }

    @Override
    public void onStop() {
        Iterator it = ThreadUtils.copyOf(listeners).iterator();
        while (it.hasNext()) {
            ((LifecycleTarget) it.next()).onStop();
        }
    }
}
