package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Only the NestedScrollView root is kept. getRoot hands it back as a plain View.
 */
public final class ScrollPanelBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  public ScrollPanelBinding(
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
