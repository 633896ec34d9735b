package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendalio.stick.tv.remote.control.R;

public final class ActivityMediaPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityMediaPickerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates activity_media_picker with no parent and without attaching it. The caller places the
   * returned root.
   */
  @NonNull
  public static ActivityMediaPickerBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_media_picker, null, false);

    // fragment_frame is only checked for presence and is not stored. A null lookup result throws
    // NullPointerException naming the resource.
    int id = R.id.fragment_frame;
    LinearLayout fragmentFrame = ViewBindings.findChildViewById(root, id);
    if (fragmentFrame == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          root.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new ActivityMediaPickerBinding((ConstraintLayout) root);
  }
}
