package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fendalio.stick.tv.remote.control.adapter.CustomViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Pager screen with title, dots indicator, a FrameLayout container and a CustomViewPager under a
 * ConstraintLayout.
 */
public final class PagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Parameters run title, indicator, container, pager. Callers must follow this order, not the
   * field order.
   */
  public PagerBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText,
      @NonNull DotsIndicator dotsIndicator,
      @NonNull FrameLayout container,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.dotsIndicator = dotsIndicator;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
