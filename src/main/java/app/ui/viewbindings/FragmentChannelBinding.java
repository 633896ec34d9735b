/*
 * Binds the fragment_channel layout under a ConstraintLayout root: a top bar, a no-connection
 * image, a connect layout with its label, a progress bar and a RecyclerView of channels. inflate
 * builds the tree without a parent and looks up each child by id. It passes the results in the
 * constructor's parameter order. getRoot returns the root for the fragment to attach.
 */
package app.ui.viewbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fendalio.stick.tv.remote.control.R;

/**
 * List screen with toolbar, title, icon, progress bar, empty-state layout and RecyclerView under a
 * ConstraintLayout.
 */
public final class FragmentChannelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final AppCompatImageView noConnectImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView connectLabel;

  @NonNull
  public final LinearLayoutCompat connectLayout;

  /**
   * Parameter order (icon, toolbar, progress, empty, recycler, title) differs from field order.
   * Each parameter has a distinct type, so a misordered call fails to compile rather than binding
   * the wrong view.
   */
  public FragmentChannelBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView noConnectImage,
      @NonNull LinearLayoutCompat connectLayout,
      @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout topBar,
      @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView connectLabel) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.noConnectImage = noConnectImage;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.connectLabel = connectLabel;
    this.connectLayout = connectLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The channel screen (fragment_channel). */
  @NonNull
  public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_channel, null, false);
    // The ids map by position: img to noConnectImage, lnConnect to connectLayout, progress to
    // progressBar, rlTop to topBar, rvChannels to recyclerView and tvConnect to connectLabel. Java
    // infers findViewById's type from each parameter, so a view of another class under an id
    // throws ClassCastException at this call.
    return new FragmentChannelBinding((ConstraintLayout) root, root.findViewById(R.id.img),
        root.findViewById(R.id.lnConnect), root.findViewById(R.id.progress),
        root.findViewById(R.id.rlTop), root.findViewById(R.id.rvChannels),
        root.findViewById(R.id.tvConnect));
  }
}
