package app.ui.binding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * RelativeLayout root with two AppCompatImageViews. They share a type, so argument order alone
 * decides which one becomes firstIcon.
 */
public final class DualIconBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  public DualIconBinding(
      @NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView firstIcon,
      @NonNull AppCompatImageView secondIcon) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
