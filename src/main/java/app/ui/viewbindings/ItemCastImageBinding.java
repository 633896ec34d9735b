/*
 * Binds one cast-image list item. bind finds two children by ID and stops with a
 * NullPointerException naming the first one absent. It then casts both and builds the binding.
 * rootLayout is filled from the same argument as rootView, so both names refer to one
 * RelativeLayout.
 */
package app.ui.viewbindings;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendalio.stick.tv.remote.control.R;

/**
 * RelativeLayout root with two AppCompatImageViews. They share a type, so argument order alone
 * decides which one becomes selectedIcon.
 */
public final class ItemCastImageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /** The root again, under the name the adapters use. */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatImageView selectedIcon;

  @NonNull
  public final AppCompatImageView previewImage;

  public ItemCastImageBinding(
      @NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView selectedIcon,
      @NonNull AppCompatImageView previewImage) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.selectedIcon = selectedIcon;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds item_cast_image; a missing view throws NullPointerException naming it. */
  @NonNull
  public static ItemCastImageBinding bind(@NonNull View root) {
    // Index order matters: views[0] becomes selectedIcon and views[1] previewImage, so reordering
    // this array swaps them without any error.
    int[] ids = {R.id.ivSelected, R.id.ivImage};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById searches only root's children and their descendants, never root itself,
      // and returns null if root is not a ViewGroup, which then throws at the first ID.
      views[i] = ViewBindings.findChildViewById(root, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
      }
    }
    return new ItemCastImageBinding((RelativeLayout) root, (AppCompatImageView) views[0], (AppCompatImageView) views[1]);
  }
}
