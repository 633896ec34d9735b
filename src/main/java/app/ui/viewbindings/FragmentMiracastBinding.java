/*
 * Holds a ConstraintLayout root with five FrameLayouts, named up, down, left, right and OK, and a
 * startMiracastButton TextView. Views arrive only through the constructor, which stores each one
 * under its same-named field, so the caller performs the lookups. getRoot returns the root.
 */
package app.ui.viewbindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Five FrameLayouts and a title under a ConstraintLayout.
 */
public final class FragmentMiracastBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout downButton;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final FrameLayout okButton;

  @NonNull
  public final FrameLayout rightButton;

  @NonNull
  public final FrameLayout upButton;

  @NonNull
  public final TextView startMiracastButton;

  /**
   * startMiracastButton sits between the fourth and fifth frame parameters. The five frames share a type, so
   * shifting arguments compiles but binds the wrong frame.
   */
  public FragmentMiracastBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull FrameLayout downButton,
      @NonNull FrameLayout leftButton,
      @NonNull FrameLayout okButton,
      @NonNull FrameLayout rightButton,
      @NonNull TextView startMiracastButton,
      @NonNull FrameLayout upButton) {
    // The assignment order differs from the parameter order without effect, since each field takes
    // the parameter of its own name. For example, the seventh argument always lands in upButton.
    this.rootView = rootView;
    this.downButton = downButton;
    this.leftButton = leftButton;
    this.okButton = okButton;
    this.rightButton = rightButton;
    this.upButton = upButton;
    this.startMiracastButton = startMiracastButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
