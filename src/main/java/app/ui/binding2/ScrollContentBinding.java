package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds just the NestedScrollView root, which getRoot returns typed as View.
 */
public final class ScrollContentBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  public ScrollContentBinding(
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
