/*
 * Wraps the activity_language layout: a back icon, a save TextView, a FrameLayout slot, a
 * RecyclerView list and a plain View, all under a ConstraintLayout root. inflate builds the tree
 * without a parent. It looks up ivBack, tvSave, frNative, rcvLanguage and viewBlock in that order
 * to match the constructor's parameters. viewBlock is a second name for divider and holds the same
 * View. getRoot returns the ConstraintLayout for the activity to show.
 */
package app.ui.viewbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fendalio.stick.tv.remote.control.R;

/**
 * Language screen with an icon, a title, a FrameLayout container, a RecyclerView and a divider under a
 * ConstraintLayout.
 */
public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView saveButton;

  /** The click-swallowing overlay; the same view as divider. */
  @NonNull
  public final View viewBlock;

  /**
   * Parameters run icon, title, container, recycler, divider. The divider is a plain View, so any
   * view type passed there compiles.
   */
  public ActivityLanguageBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon,
      @NonNull TextView saveButton,
      @NonNull FrameLayout container,
      @NonNull RecyclerView recyclerView,
      @NonNull View divider) {
    this.rootView = rootView;
    this.container = container;
    this.backIcon = backIcon;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.saveButton = saveButton;
    // viewBlock and divider always refer to one object, so a visibility or click-listener change
    // made through either name affects the same view.
    this.viewBlock = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates activity_language, the language picker. */
  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_language, null, false);
    // The ids map by position: ivBack to backIcon, tvSave to saveButton, frNative to container,
    // rcvLanguage to recyclerView and viewBlock to divider. The generic findViewById takes each
    // parameter's type at the call.
    return new ActivityLanguageBinding((ConstraintLayout) root, root.findViewById(R.id.ivBack),
        root.findViewById(R.id.tvSave), root.findViewById(R.id.frNative),
        root.findViewById(R.id.rcvLanguage), root.findViewById(R.id.viewBlock));
  }
}
