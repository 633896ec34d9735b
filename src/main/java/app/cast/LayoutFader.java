/*
 * Hides a visible layout using the platform fade-out animation, shortened to 300 ms.
 */
package app.cast;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

public final class LayoutFader {
    public static void fadeOut(RelativeLayout layout) {
        // A layout that is not VISIBLE is left as it is.
        if (layout.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(layout.getContext(), android.R.anim.fade_out);
            animation.setDuration(300);
            layout.startAnimation(animation);
            layout.setVisibility(View.GONE);
        }
    }
}
