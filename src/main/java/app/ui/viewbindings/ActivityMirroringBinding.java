/*
 * Holds the views of a pager screen: a back icon, two tab TextViews, a ViewPager2, a divider and
 * two FrameLayouts under a ConstraintLayout root. Views reach it only through the constructor, so
 * the caller does every lookup. getRoot returns the root layout.
 */
package app.ui.viewbindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

/**
 * ViewPager2 screen with header and footer FrameLayouts, an icon, a title, a subtitle and a
 * divider under a ConstraintLayout.
 */
public final class ActivityMirroringBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final FrameLayout bannerFrame;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView webTab;

  @NonNull
  public final TextView miracastTab;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The banner and progress frames are both FrameLayouts, and the title and subtitle are both
   * TextViews. Misordering either pair compiles and binds the wrong view.
   */
  public ActivityMirroringBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon,
      @NonNull FrameLayout bannerFrame,
      @NonNull TextView miracastTab,
      @NonNull TextView webTab,
      @NonNull View divider,
      @NonNull ViewPager2 viewPager,
      @NonNull FrameLayout progressFrame) {
    // Each field is assigned once from the parameter of the same name. The order of these
    // assignments differs from the parameter order, which has no effect because no assignment
    // reads another field.
    this.rootView = rootView;
    this.divider = divider;
    this.progressFrame = progressFrame;
    this.bannerFrame = bannerFrame;
    this.backIcon = backIcon;
    this.webTab = webTab;
    this.miracastTab = miracastTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
