/*
 * Holds a root ConstraintLayout and three ImageViews for ViewBinding; getRoot returns the root.
 */
package app.ui.viewbindings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Three ImageViews under one ConstraintLayout. All three share a type, so passing the constructor
 * arguments out of order compiles but binds the wrong view.
 */
public final class ActivityDialogSale3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  /**
   * Fields are assigned in parameter order, so firstImage, secondImage and thirdImage are simply
   * the second, third and fourth arguments.
   */
  public ActivityDialogSale3Binding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage,
      @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
