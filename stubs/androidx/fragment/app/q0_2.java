package androidx.fragment.app;

import android.view.View;

import java.util.ArrayList;

/**
 * Stand-in for androidx.fragment's transition helper, which is private to its package (R8 kept it
 * under this name): sets the visibility of the views that a fragment transition moves.
 */
public final class q0_2 {
    public static void c(int visibility, ArrayList<View> views) {
        if (views == null) {
            return;
        }
        for (int i = views.size() - 1; i >= 0; i--) {
            views.get(i).setVisibility(visibility);
        }
    }
}
