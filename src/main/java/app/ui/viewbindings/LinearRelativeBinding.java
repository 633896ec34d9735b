/*
 * Keeps a LinearLayout root and two RelativeLayout panels, left and right, as final fields set by
 * the constructor; getRoot returns the LinearLayout, so the group is attached and removed through
 * that single view.
 */
package app.ui.viewbindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearRelativeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final RelativeLayout rightPanel;

  public LinearRelativeBinding(
      @NonNull LinearLayout rootView,
      @NonNull RelativeLayout leftPanel,
      @NonNull RelativeLayout rightPanel) {
    this.rootView = rootView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
