// Stands for androidx.viewbinding.ViewBindings, named as the merged binding lambdas call it (id first).
package viewbinding;

import android.view.View;

/**
 * Only the argument order differs from the library call; an id that no child of root has yields
 * null, not an exception.
 */
public final class ViewBindings {
    private ViewBindings() {
    }

    public static <T extends View> T findChildViewById(int id, View root) {
        return androidx.viewbinding.ViewBindings.findChildViewById(root, id);
    }
}
