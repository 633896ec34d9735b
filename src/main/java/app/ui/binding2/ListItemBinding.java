package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Row with an icon, a title, a FrameLayout container, a nested RecyclerView and a divider under a
 * ConstraintLayout.
 */
public final class ListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters run icon, title, container, recycler, divider. The divider is a plain View, so any
   * view type passed there compiles.
   */
  public ListItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage,
      @NonNull TextView titleText,
      @NonNull FrameLayout container,
      @NonNull RecyclerView recyclerView,
      @NonNull View divider) {
    this.rootView = rootView;
    this.container = container;
    this.iconImage = iconImage;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
