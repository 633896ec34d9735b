// Stands for androidx.viewbinding.ViewBindings.findChildViewById (arguments swapped), as LazyProvider names it.
package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class ViewLookup {
    public static <T extends View> T find(int id, View root) {
        // Returns null when no child of root has that id; a wrong T fails only where the caller
        // uses the result.
        return ViewBindings.findChildViewById(root, id);
    }
}
