/*
 * Binds the prize dialog layout. inflate builds it with no parent. bind requires a LinearLayout
 * root and fetches the claim text by ID through find, which throws a NullPointerException naming
 * any absent ID.
 */
package app.ui.viewbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fendalio.stick.tv.remote.control.R;

/**
 * The lucky-spin prize dialog: its text and the claim button.
 */
public final class PrizeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView btnClaim;

  public PrizeBinding(@NonNull LinearLayout rootLayout, @NonNull TextView btnClaim) {
    this.rootLayout = rootLayout;
    this.btnClaim = btnClaim;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_prize, null, false));
  }

  @NonNull
  public static PrizeBinding bind(@NonNull View view) {
    return new PrizeBinding((LinearLayout) view
        , (TextView) find(view, R.id.btnClaim));
  }

  /**
   * Searches the root and all its descendants and returns only non-null views, so the cast in bind
   * never receives null.
   */
  private static View find(View root, int id) {
    View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
