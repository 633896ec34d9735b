package app.ui.viewbindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBinding;

/**
 * Control panel inside a NestedScrollView: eight image buttons, five frames, two images, an icon,
 * a Lottie animation, and top and bottom RelativeLayouts.
 */
public final class FragmentRemoteBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageButton eighthButton;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final AppCompatImageButton fifthButton;

  @NonNull
  public final FrameLayout fifthFrame;

  @NonNull
  public final AppCompatImageButton firstButton;

  @NonNull
  public final ImageButton sixthButton;

  @NonNull
  public final AppCompatImageButton fourthButton;

  @NonNull
  public final FrameLayout fourthFrame;

  @NonNull
  public final AppCompatImageButton seventhButton;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final AppCompatImageButton secondButton;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final AppCompatImageButton thirdButton;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * The twenty parameters interleave buttons and frames in an order unrelated to the fields.
   * sixthButton and eighthButton are typed ImageButton, while the other six are
   * AppCompatImageButton. AppCompatImageButton extends ImageButton, so an AppCompat button fits
   * either kind of slot, but the reverse fails to compile. Frames, images and the two layouts each
   * share a type among themselves, so misordering them binds the wrong view silently.
   */
  public FragmentRemoteBinding(
      @NonNull NestedScrollView rootView,
      @NonNull AppCompatImageButton firstButton,
      @NonNull FrameLayout firstFrame,
      @NonNull AppCompatImageButton secondButton,
      @NonNull AppCompatImageButton thirdButton,
      @NonNull FrameLayout secondFrame,
      @NonNull AppCompatImageButton fourthButton,
      @NonNull FrameLayout thirdFrame,
      @NonNull AppCompatImageButton fifthButton,
      @NonNull ImageButton sixthButton,
      @NonNull FrameLayout fourthFrame,
      @NonNull ImageView firstImage,
      @NonNull AppCompatImageButton seventhButton,
      @NonNull FrameLayout fifthFrame,
      @NonNull ImageButton eighthButton,
      @NonNull LottieAnimationView animationView,
      @NonNull ImageView secondImage,
      @NonNull AppCompatImageView iconImage,
      @NonNull RelativeLayout bottomLayout,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.bottomLayout = bottomLayout;
    this.eighthButton = eighthButton;
    this.firstImage = firstImage;
    this.firstFrame = firstFrame;
    this.topLayout = topLayout;
    this.fifthButton = fifthButton;
    this.fifthFrame = fifthFrame;
    this.firstButton = firstButton;
    this.sixthButton = sixthButton;
    this.fourthButton = fourthButton;
    this.fourthFrame = fourthFrame;
    this.seventhButton = seventhButton;
    this.secondImage = secondImage;
    this.secondButton = secondButton;
    this.secondFrame = secondFrame;
    this.thirdButton = thirdButton;
    this.thirdFrame = thirdFrame;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
