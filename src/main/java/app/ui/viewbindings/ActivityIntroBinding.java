/*
 * Gives the intro activity typed access to the activity_intro views: a Next text button, a
 * DotsIndicator, a FrameLayout slot and a CustomViewPager under a ConstraintLayout root. inflate
 * builds the tree without a parent, looks up each child by id and passes the results in the
 * constructor's parameter order, which differs from the field order. btnNext and frBanner are
 * second names for nextButton and container and hold the same objects.
 */
package app.ui.viewbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fendalio.stick.tv.remote.control.R;
import com.fendalio.stick.tv.remote.control.adapter.CustomViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Pager screen with title, dots indicator, a FrameLayout container and a CustomViewPager under a
 * ConstraintLayout.
 */
public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final AppCompatTextView nextButton;

  @NonNull
  public final CustomViewPager viewPager;

  /** The Next button: the same view as nextButton. */
  @NonNull
  public final AppCompatTextView btnNext;

  /** The native ad slot: the same view as container. */
  @NonNull
  public final FrameLayout frBanner;

  /**
   * Parameters run title, indicator, container, pager. Callers must follow this order, not the
   * field order.
   */
  public ActivityIntroBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView nextButton,
      @NonNull DotsIndicator dotsIndicator,
      @NonNull FrameLayout container,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.dotsIndicator = dotsIndicator;
    this.nextButton = nextButton;
    this.viewPager = viewPager;
    // Both alias fields take the objects just passed in, so btnNext == nextButton and frBanner ==
    // container for the life of the binding.
    this.btnNext = nextButton;
    this.frBanner = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates activity_intro, the intro pager. */
  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Java infers the generic findViewById's return type from each constructor parameter, so the
    // ids must line up with parameter positions: btnNext feeds nextButton, dotsIndicator feeds
    // dotsIndicator, frBanner feeds container and viewPager feeds viewPager. A view of another
    // class under one of these ids throws ClassCastException.
    View root = inflater.inflate(R.layout.activity_intro, null, false);
    return new ActivityIntroBinding((ConstraintLayout) root, root.findViewById(R.id.btnNext),
        root.findViewById(R.id.dotsIndicator), root.findViewById(R.id.frBanner),
        root.findViewById(R.id.viewPager));
  }
}
