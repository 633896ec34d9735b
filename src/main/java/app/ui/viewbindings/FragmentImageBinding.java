/*
 * Binds the fragment_image layout: three images, folder and media RecyclerViews and a title
 * TextView inside a RelativeLayout root. bind looks up the six ids in one array loop, then casts
 * the results into the constructor by index, so ids[i] and the cast at position i must stay
 * aligned. rootLayout is a second name for rootView and holds the same object.
 */
package app.ui.viewbindings;

import android.view.View;
import androidx.viewbinding.ViewBindings;

import com.fendalio.stick.tv.remote.control.R;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * RelativeLayout root with three images, two RecyclerViews and a message text.
 */
public final class FragmentImageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /** The root again, under the name the picker's Snackbar uses. */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView folderTitle;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final RecyclerView folderRecycler;

  @NonNull
  public final RecyclerView mediaRecycler;

  /**
   * folderTitle is the last parameter but the first field assigned. The images share a type, as do
   * the two recyclers, so their order must match the caller's.
   */
  public FragmentImageBinding(
      @NonNull RelativeLayout rootView,
      @NonNull ImageView firstImage,
      @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage,
      @NonNull RecyclerView folderRecycler,
      @NonNull RecyclerView mediaRecycler,
      @NonNull TextView folderTitle) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.folderTitle = folderTitle;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.folderRecycler = folderRecycler;
    this.mediaRecycler = mediaRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds fragment_image; a missing view throws NullPointerException naming it. */
  @NonNull
  public static FragmentImageBinding bind(@NonNull View root) {
    // The array order is the constructor's parameter order: indexes 0 to 2 are the three images, 3
    // and 4 the recyclers and 5 the title. For example, views[3] comes from rvFolder and becomes
    // folderRecycler.
    int[] ids = {R.id.ivHeader, R.id.ivCast, R.id.ivArrow, R.id.rvFolder, R.id.rvMedia, R.id.tvTitle};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(root, ids[i]);
      // The loop stops at the first missing id, so only that one is reported even when later ids
      // are also missing.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
      }
    }
    return new FragmentImageBinding((RelativeLayout) root, (ImageView) views[0], (ImageView) views[1], (ImageView) views[2],
        (RecyclerView) views[3], (RecyclerView) views[4], (TextView) views[5]);
  }
}
