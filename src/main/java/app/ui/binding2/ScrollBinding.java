package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only its NestedScrollView root. getRoot returns that root, typed as View.
 */
public final class ScrollBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  public ScrollBinding(
      @NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView view) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
