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
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final FrameLayout fourthFrame;

  @NonNull
  public final FrameLayout fifthFrame;

  @NonNull
  public final TextView titleText;

  /**
   * titleText sits between the fourth and fifth frame parameters. The five frames share a type, so
   * shifting arguments compiles but binds the wrong frame.
   */
  public FragmentMiracastBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull FrameLayout firstFrame,
      @NonNull FrameLayout secondFrame,
      @NonNull FrameLayout thirdFrame,
      @NonNull FrameLayout fourthFrame,
      @NonNull TextView titleText,
      @NonNull FrameLayout fifthFrame) {
    this.rootView = rootView;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.thirdFrame = thirdFrame;
    this.fourthFrame = fourthFrame;
    this.fifthFrame = fifthFrame;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
