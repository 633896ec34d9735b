/*
 * Wraps one channel list item, a CardView holding an icon; bind casts the given view to the card
 * and fetches the icon beneath it by ID.
 */
package app.ui.viewbindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fendalio.stick.tv.remote.control.R;

/**
 * CardView root holding one AppCompatImageView icon. getRoot returns the card, not the icon inside
 * it.
 */
public final class ItemChannelBinding implements ViewBinding {
  @NonNull
  public final androidx.cardview.widget.CardView rootView;

  @NonNull
  public final AppCompatImageView channelIcon;

  public ItemChannelBinding(
      @NonNull CardView rootView,
      @NonNull AppCompatImageView channelIcon) {
    this.rootView = rootView;
    this.channelIcon = channelIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** One app of the TV's list (item_channel). */
  @NonNull
  public static ItemChannelBinding bind(@NonNull View view) {
    // The cast applies to view itself, so bind expects the inflated item root, not its parent; a
    // different root class throws ClassCastException.
    return new ItemChannelBinding((CardView) view, view.findViewById(R.id.ivChannel));
  }
}
