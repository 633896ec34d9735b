package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * RelativeLayout root with three images, two RecyclerViews and a message text.
 */
public final class GridScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final RecyclerView firstRecycler;

  @NonNull
  public final RecyclerView secondRecycler;

  /**
   * messageText is the last parameter but the first field assigned. The images share a type, as do
   * the two recyclers, so their order must match the caller's.
   */
  public GridScreenBinding(
      @NonNull RelativeLayout rootView,
      @NonNull ImageView firstImage,
      @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage,
      @NonNull RecyclerView firstRecycler,
      @NonNull RecyclerView secondRecycler,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstRecycler = firstRecycler;
    this.secondRecycler = secondRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
