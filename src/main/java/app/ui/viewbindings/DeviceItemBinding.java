/*
 * Binds one device row: bind takes an inflated RelativeLayout root, finds the connecting
 * animation, connected icon, TV icon and name text by id, and wraps them with the root in a
 * DeviceItemBinding. The lookups run in a fixed order, and the first missing view stops the bind
 * with a NullPointerException naming its resource id. The root is stored under three fields,
 * rootView, rowLayout and rootLayout, which after bind all point to the same view.
 */
package app.ui.viewbindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fendalio.stick.tv.remote.control.R;

public final class DeviceItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView connectingAnimation;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final ImageView connectedIcon;

  @NonNull
  public final AppCompatImageView tvIcon;

  @NonNull
  public final TextView nameText;

  /** The root under the name that the picker and its adapter use. */
  @NonNull
  public final RelativeLayout rootLayout;

  public DeviceItemBinding(
      @NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rowLayout,
      @NonNull LottieAnimationView connectingAnimation,
      @NonNull ImageView connectedIcon,
      @NonNull AppCompatImageView tvIcon,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.rowLayout = rowLayout;
    this.connectingAnimation = connectingAnimation;
    this.connectedIcon = connectedIcon;
    this.tvIcon = tvIcon;
    this.nameText = nameText;
    // rootLayout takes rootView rather than its own argument, so it can never differ from the
    // root.
    this.rootLayout = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemBinding bind(@NonNull View rootView) {
    // rowLayout is the root itself, so both fields refer to the same RelativeLayout. A root of
    // any other type throws ClassCastException here.
    RelativeLayout rowLayout = (RelativeLayout) rootView;

    int id = R.id.gifConnect;
    // findChildViewById looks only among the root's descendants; a view that has this id but is of
    // another type fails the cast with ClassCastException before the null check is reached.
    LottieAnimationView connectingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
    if (connectingAnimation == null) {
      // getResourceName turns the int id into its full resource name for the message, so the
      // failure shows which layout entry is absent.
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    id = R.id.imgConnect;
    ImageView connectedIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (connectedIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    id = R.id.iv_tv;
    AppCompatImageView tvIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
    if (tvIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_friendly_name;
    TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (nameText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // This second cast repeats the one already stored in rowLayout, so the rootView and rowLayout
    // arguments are the same object.
    return new DeviceItemBinding((RelativeLayout) rootView, rowLayout, connectingAnimation,
        connectedIcon, tvIcon, nameText);
  }
}
