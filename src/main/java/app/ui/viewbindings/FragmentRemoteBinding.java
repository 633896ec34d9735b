/*
 * Holds typed references to every control of the remote panel so callers reach each key without
 * searching the view tree. The class does no lookup of its own. The constructor receives all
 * twenty views and stores each one in a final field. Which view sits behind each name therefore
 * rests entirely on the caller's argument order. getRoot hands back the scrolling container, the
 * one view a host must attach to show the whole panel.
 */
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
  /**
   * Outermost view of the panel and the value getRoot returns; being final, it stays the same
   * instance for the binding's lifetime.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LottieAnimationView saleAnimation;

  @NonNull
  public final RelativeLayout dpadLayout;

  @NonNull
  public final ImageButton voiceButton;

  @NonNull
  public final ImageView firstImage;

  /**
   * One of five direction keys typed FrameLayout (up, down, left, right, ok); only View and
   * ViewGroup members, such as setOnClickListener, apply to them without a cast.
   */
  @NonNull
  public final FrameLayout downButton;

  @NonNull
  public final RelativeLayout saleLayout;

  @NonNull
  public final AppCompatImageButton playPauseButton;

  @NonNull
  public final FrameLayout upButton;

  @NonNull
  public final AppCompatImageButton backKeyButton;

  @NonNull
  public final ImageButton powerButton;

  @NonNull
  public final AppCompatImageButton menuButton;

  @NonNull
  public final FrameLayout rightButton;

  @NonNull
  public final AppCompatImageButton touchpadButton;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final AppCompatImageButton homeButton;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final AppCompatImageButton keyboardButton;

  @NonNull
  public final FrameLayout okButton;

  /**
   * Typed AppCompatImageView, which AppCompatImageButton does not extend, so this slot and
   * touchpadButton's slot cannot take each other's view.
   */
  @NonNull
  public final AppCompatImageView touchpadImage;

  /**
   * The twenty parameters interleave buttons and frames in an order unrelated to the fields.
   * powerButton and voiceButton are typed ImageButton, while the other six are
   * AppCompatImageButton. AppCompatImageButton extends ImageButton, so an AppCompat button fits
   * either kind of slot, but the reverse fails to compile. Frames, images and the two layouts each
   * share a type among themselves, so misordering them binds the wrong view silently.
   */
  public FragmentRemoteBinding(
      @NonNull NestedScrollView rootView,
      @NonNull AppCompatImageButton backKeyButton,
      @NonNull FrameLayout downButton,
      @NonNull AppCompatImageButton homeButton,
      @NonNull AppCompatImageButton keyboardButton,
      @NonNull FrameLayout leftButton,
      @NonNull AppCompatImageButton menuButton,
      @NonNull FrameLayout okButton,
      @NonNull AppCompatImageButton playPauseButton,
      @NonNull ImageButton powerButton,
      @NonNull FrameLayout rightButton,
      @NonNull ImageView firstImage,
      @NonNull AppCompatImageButton touchpadButton,
      @NonNull FrameLayout upButton,
      @NonNull ImageButton voiceButton,
      @NonNull LottieAnimationView saleAnimation,
      @NonNull ImageView secondImage,
      @NonNull AppCompatImageView touchpadImage,
      @NonNull RelativeLayout dpadLayout,
      @NonNull RelativeLayout saleLayout) {
    // Assignments follow field order, not parameter order, so checking a parameter against its
    // field means matching names, never positions; every final field is set exactly once here.
    this.rootView = rootView;
    this.saleAnimation = saleAnimation;
    this.dpadLayout = dpadLayout;
    this.voiceButton = voiceButton;
    this.firstImage = firstImage;
    this.downButton = downButton;
    this.saleLayout = saleLayout;
    this.playPauseButton = playPauseButton;
    this.upButton = upButton;
    this.backKeyButton = backKeyButton;
    this.powerButton = powerButton;
    this.menuButton = menuButton;
    this.rightButton = rightButton;
    this.touchpadButton = touchpadButton;
    this.secondImage = secondImage;
    this.homeButton = homeButton;
    this.leftButton = leftButton;
    this.keyboardButton = keyboardButton;
    this.okButton = okButton;
    this.touchpadImage = touchpadImage;
  }

  /**
   * Meets the ViewBinding contract by returning the stored container; no view is created or looked
   * up on each call.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
