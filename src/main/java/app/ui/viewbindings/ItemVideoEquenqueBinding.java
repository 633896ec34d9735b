/*
 * Binds one video queue item. bind looks up three children by ID in a loop and throws a
 * NullPointerException naming the first one absent. Only then does it cast them into the
 * constructor. rootLayout and rootView are one object, set from the same argument.
 */
package app.ui.viewbindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendalio.stick.tv.remote.control.R;

/**
 * RelativeLayout root with two AppCompatImageView icons and a title. The icons share a type, so
 * only argument order decides which one becomes playingIcon.
 */
public final class ItemVideoEquenqueBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /** The root again, under the name the adapters use. */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatImageView playingIcon;

  @NonNull
  public final AppCompatImageView previewImage;

  @NonNull
  public final TextView videoTitle;

  public ItemVideoEquenqueBinding(
      @NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView playingIcon,
      @NonNull AppCompatImageView previewImage,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.playingIcon = playingIcon;
    this.previewImage = previewImage;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds item_video_equenque; a missing view throws NullPointerException naming it. */
  @NonNull
  public static ItemVideoEquenqueBinding bind(@NonNull View root) {
    // Positions feed the constructor: 0 playingIcon, 1 previewImage, 2 videoTitle; ivThumb thus
    // fills previewImage although the names differ.
    int[] ids = {R.id.ivPlaying, R.id.ivThumb, R.id.tvTitle};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(root, ids[i]);
      if (views[i] == null) {
        // The loop exits on the first null, so with ivPlaying present and ivThumb absent the
        // message names ivThumb and tvTitle is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
      }
    }
    // Casts run only after all lookups succeed; a view of the wrong class still fails here with
    // ClassCastException.
    return new ItemVideoEquenqueBinding((RelativeLayout) root, (AppCompatImageView) views[0], (AppCompatImageView) views[1], (TextView) views[2]);
  }
}
