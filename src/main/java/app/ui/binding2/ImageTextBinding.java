package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Two images plus title and subtitle text under a ConstraintLayout.
 */
public final class ImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * titleText comes first and subtitleText last. Both are TextViews, so swapping them compiles and
   * binds each to the other's field.
   */
  public ImageTextBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView titleText,
      @NonNull ImageView firstImage,
      @NonNull ImageView secondImage,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
