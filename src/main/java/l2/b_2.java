// Stands for androidx.viewbinding.ViewBindings.findChildViewById, named as the bindings call it (id first).
package l2;

import android.view.View;

public final class b_2 {
    private b_2() {
    }

    public static <T extends View> T a(int id, View root) {
        // Swaps the argument order for the library call, which returns null when no child of root
        // has that id.
        return androidx.viewbinding.ViewBindings.findChildViewById(root, id);
    }
}
