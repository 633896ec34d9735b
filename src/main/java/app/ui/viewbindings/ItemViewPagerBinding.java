/*
 * Binds one pager page: bind fetches the image child by ID, throws a NullPointerException naming
 * imageView if it is absent, and casts the root to FrameLayout.
 */
package app.ui.viewbindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendalio.stick.tv.remote.control.R;

/**
 * One page of the image control screen's pager: a FrameLayout root with the image.
 */
public final class ItemViewPagerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  public ItemViewPagerBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds item_viewpager2; a missing image throws NullPointerException naming it. */
  @NonNull
  public static ItemViewPagerBinding bind(@NonNull View root) {
    // Typed by inference, so a view of another class under imageView fails with ClassCastException
    // on this assignment; the search skips root itself.
    ImageView imageView = ViewBindings.findChildViewById(root, R.id.imageView);
    if (imageView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.imageView)));
    }
    return new ItemViewPagerBinding((FrameLayout) root, imageView);
  }
}
