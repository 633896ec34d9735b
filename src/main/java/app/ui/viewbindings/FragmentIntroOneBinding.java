/*
 * Holds an intro page's NestedScrollView root and its AppCompatTextView title. bind casts the
 * given view to NestedScrollView, so it must be that page's root. It then looks up tvTitle beneath
 * the root and stores both views.
 */
package app.ui.viewbindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fendalio.stick.tv.remote.control.R;

/**
 * Exposes only its NestedScrollView root. getRoot returns that root, typed as View.
 */
public final class FragmentIntroOneBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  public FragmentIntroOneBinding(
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
  public static FragmentIntroOneBinding bind(@NonNull View rootView) {
    // The generic findViewById takes the constructor's AppCompatTextView type, so a tvTitle view
    // of another class throws ClassCastException here.
    return new FragmentIntroOneBinding((NestedScrollView) rootView, rootView.findViewById(R.id.tvTitle));
  }
}
