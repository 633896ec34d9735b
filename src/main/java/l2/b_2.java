// Stands for androidx.viewbinding.ViewBindings (findChildViewById, arguments swapped), as the decompiled bindings name it.
package l2;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class b_2 {
    public static <T extends View> T a(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
