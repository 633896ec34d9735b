/*
 * Builds the Bundle saved for an activity's result registry: registered request codes and keys
 * from map b, launched keys from d, and pending results from g. Each list and the bundle are fresh
 * copies, so later registry changes do not alter the saved state.
 */
package app.dispatch;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;
import java.util.Collection;

import intrinsics.Intrinsics;

public final class SavedStateProvider implements SavedStateRegistry.SavedStateProvider {

    public final ComponentActivity activity;

    public SavedStateProvider(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Bundle saveState() {
        ComponentActivity activity = this.activity;

        Intrinsics.f(activity, "this$0");
        Bundle outState = new Bundle();
        ActivityResultRegistry registry = activity.k;
        registry.getClass();
        // values() and keySet() of one unchanged map iterate in the same order, so the two lists
        // line up index by index.
        outState.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>((Collection) registry.b.values()));
        outState.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>((Collection) registry.b.keySet()));
        outState.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>((Collection) registry.d));
        outState.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", new Bundle(registry.g));
        return outState;
    }
}
