/*
 * Keeps a ConstraintLayout root with a back ImageView and a gotItText TextView. Instances come
 * only from the constructor, so the caller looks up both children first.
 */
package app.ui.viewbindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * ConstraintLayout root with one ImageView and a title TextView. getRoot returns the layout, typed
 * as View for the ViewBinding interface.
 */
public final class ActivityMirroringFailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView gotItText;

  public ActivityMirroringFailBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon,
      @NonNull TextView gotItText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.gotItText = gotItText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
