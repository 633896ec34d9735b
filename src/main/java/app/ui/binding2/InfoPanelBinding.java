package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Info panel with an icon, a LinearLayout container and five TextViews under a ConstraintLayout.
 */
public final class InfoPanelBinding implements ViewBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView iconImage;

  /**
   * iconImage is the second parameter but is assigned last. The five TextView parameters share a
   * type, so the caller's argument order must match exactly.
   */
  public InfoPanelBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage,
      @NonNull LinearLayout infoContainer,
      @NonNull TextView labelText,
      @NonNull TextView nameText,
      @NonNull TextView detailText,
      @NonNull TextView statusText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.infoContainer = infoContainer;
    this.labelText = labelText;
    this.nameText = nameText;
    this.detailText = detailText;
    this.statusText = statusText;
    this.valueText = valueText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
