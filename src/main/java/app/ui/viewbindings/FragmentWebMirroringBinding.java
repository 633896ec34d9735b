/*
 * Gives the web-mirroring screen typed access to its root, two icons and two texts. inflate builds
 * the layout unattached and passes four children, found by ID, to the constructor. The constructor
 * stores them and fills three alias fields from the same arguments, so each alias is the identical
 * object, not a copy.
 */
package app.ui.viewbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fendalio.stick.tv.remote.control.R;

/**
 * Two images plus title and subtitle text under a ConstraintLayout.
 */
public final class FragmentWebMirroringBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView startWebButton;

  /** The root and the URL text under the names their callers use (WebMirroringFragment, the copy and share listeners). */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView txtUrl;

  @NonNull
  public final TextView textField;

  /**
   * startWebButton comes first and linkText last. Both are TextViews, so swapping them compiles and
   * binds each to the other's field.
   */
  public FragmentWebMirroringBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView startWebButton,
      @NonNull ImageView firstImage,
      @NonNull ImageView secondImage,
      @NonNull TextView linkText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.linkText = linkText;
    this.startWebButton = startWebButton;
    // Set from the same parameters as the primary fields, so rootLayout == rootView and txtUrl ==
    // textField == linkText hold by identity; text set through any one name shows through all
    // three.
    this.rootLayout = rootView;
    this.txtUrl = linkText;
    this.textField = linkText;
  }

  /** Inflates fragment_web_mirroring, the mirroring screen. */
  @NonNull
  public static FragmentWebMirroringBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false builds the tree standalone; the caller adds getRoot() to a
    // container itself.
    View root = inflater.inflate(R.layout.fragment_web_mirroring, null, false);
    // The root cast and each generic findViewById result, typed by the parameter it feeds, throw
    // ClassCastException if the layout declares a different view class under that ID.
    return new FragmentWebMirroringBinding((ConstraintLayout) root, root.findViewById(R.id.btnStartWeb),
        root.findViewById(R.id.icCopy), root.findViewById(R.id.icShare), root.findViewById(R.id.linkUrl));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
