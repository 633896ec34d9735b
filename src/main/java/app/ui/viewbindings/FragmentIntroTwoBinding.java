/*
 * Stores an intro page's NestedScrollView root and its AppCompatTextView title. bind casts its
 * argument to NestedScrollView, so callers pass the page's root. It then finds the child with id
 * tvTitle and builds the binding from the two.
 */
package app.ui.viewbindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fendalio.stick.tv.remote.control.R;

/**
 * Holds just the NestedScrollView root, which getRoot returns typed as View.
 */
public final class FragmentIntroTwoBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  public FragmentIntroTwoBinding(
      @NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView view) {
    this.rootView = rootView;
    this.tvTitle = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds an inflated intro page, whose title is tvTitle. */
  @NonNull
  public static FragmentIntroTwoBinding bind(@NonNull View rootView) {
    // The tvTitle lookup is typed by the constructor parameter, so a tvTitle view that is not an
    // AppCompatTextView makes this call throw ClassCastException.
    return new FragmentIntroTwoBinding((NestedScrollView) rootView, rootView.findViewById(R.id.tvTitle));
  }
}
