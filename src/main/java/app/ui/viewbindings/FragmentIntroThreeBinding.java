/*
 * Keeps a NestedScrollView root and an AppCompatTextView title for one intro page. bind requires
 * the passed view to be the scroll root, because it casts it. It finds tvTitle under that root and
 * hands both views to the constructor.
 */
package app.ui.viewbindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fendalio.stick.tv.remote.control.R;

/**
 * Only the NestedScrollView root is kept. getRoot hands it back as a plain View.
 */
public final class FragmentIntroThreeBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  public FragmentIntroThreeBinding(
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
  public static FragmentIntroThreeBinding bind(@NonNull View rootView) {
    // Java infers the type of the findViewById result from the second constructor parameter, so
    // the tvTitle view must be an AppCompatTextView or this line throws ClassCastException.
    return new FragmentIntroThreeBinding((NestedScrollView) rootView, rootView.findViewById(R.id.tvTitle));
  }
}
