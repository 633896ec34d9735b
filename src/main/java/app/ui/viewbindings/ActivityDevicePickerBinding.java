/*
 * Holds the device picker screen's views for ViewBinding, each field set from the constructor
 * parameter of the same name. getRoot and rootLayout both return the root ConstraintLayout.
 */
package app.ui.viewbindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Device picker views under a ConstraintLayout root. The constructor parameters follow a different
 * order than the fields, so callers must pass arguments in parameter order. Several neighbouring
 * parameters share a type (View, ConstraintLayout), and swapping them would still compile.
 */
public final class ActivityDevicePickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout searchingLayout;

  /**
   * Sixth argument, though it is the third field; only saleBanner, rootView and searchingLayout
   * take a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout saleBanner;

  /**
   * Fourth argument; getPurchaseButton and topDivider, the twelfth and thirteenth arguments, are
   * the other plain View parameters.
   */
  @NonNull
  public final View blockOverlay;

  @NonNull
  public final View getPurchaseButton;

  @NonNull
  public final FrameLayout nativeAdFrame;

  @NonNull
  public final AppCompatImageView refreshIcon;

  /**
   * This is a nested binding, not a View. Reach its widgets through that binding's own fields.
   */
  @NonNull
  public final DeviceItemBinding includedItem;

  /**
   * Eleventh argument, after recyclerView, though this field is declared before it.
   */
  @NonNull
  public final AppCompatTextView refreshText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView noDevicesLayout;

  /**
   * Third argument, though it is declared near the end.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View topDivider;

  /** The root under the name that the picker uses. */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Arguments go in this order: rootView, searchingLayout, imageView, blockOverlay,
   * noDevicesLayout, saleBanner, nativeAdFrame, refreshIcon, includedItem, recyclerView,
   * refreshText, getPurchaseButton, topDivider.
   */
  public ActivityDevicePickerBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout searchingLayout,
      @NonNull ImageView imageView,
      @NonNull View blockOverlay,
      @NonNull NestedScrollView noDevicesLayout,
      @NonNull ConstraintLayout saleBanner,
      @NonNull FrameLayout nativeAdFrame,
      @NonNull AppCompatImageView refreshIcon,
      @NonNull DeviceItemBinding includedItem,
      @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView refreshText,
      @NonNull View getPurchaseButton,
      @NonNull View topDivider) {
    // @NonNull is read by tools only; nothing here rejects a null argument at run time.
    this.rootView = rootView;
    this.searchingLayout = searchingLayout;
    this.saleBanner = saleBanner;
    this.blockOverlay = blockOverlay;
    this.getPurchaseButton = getPurchaseButton;
    this.nativeAdFrame = nativeAdFrame;
    this.refreshIcon = refreshIcon;
    this.includedItem = includedItem;
    this.refreshText = refreshText;
    this.recyclerView = recyclerView;
    this.noDevicesLayout = noDevicesLayout;
    this.imageView = imageView;
    this.topDivider = topDivider;
    // The same object as rootView, not a second view.
    this.rootLayout = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
