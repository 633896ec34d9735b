/*
 * Extends the androidx result registry with three public containers and a pass-through to the
 * inherited dispatchResult. Code holding this type can read request-code keys, launched keys and
 * pending results, and can deliver a result through one call.
 */
package app.dispatch;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands for androidx.activity.result.ActivityResultRegistry, with the fields the saved-state
 * provider reads; results are handed on to the real registry.
 */
public abstract class ActivityResultRegistry extends androidx.activity.result.ActivityResultRegistry {
    /** Keys to request codes. */
    public final Map<String, Integer> b = new LinkedHashMap<>();
    /** Launched keys. */
    public final ArrayList<String> d = new ArrayList<>();
    /** Pending results. */
    public final Bundle g = new Bundle();

    /** dispatchResult. */
    public final boolean a(int requestCode, int resultCode, Intent data) {
        // Returns the inherited dispatchResult's answer unchanged, for the same request code,
        // result code and intent.
        return dispatchResult(requestCode, resultCode, data);
    }
}
