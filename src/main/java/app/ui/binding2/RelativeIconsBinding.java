package app.ui.binding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * RelativeLayout root with two AppCompatImageView icons and a title. The icons share a type, so
 * only argument order decides which one becomes firstIcon.
 */
public final class RelativeIconsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final TextView titleText;

  public RelativeIconsBinding(
      @NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView firstIcon,
      @NonNull AppCompatImageView secondIcon,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
