/*
 * Binds the dialog_black_friday layout: a close icon, two price TextViews, a start TextView, and
 * privacy and terms TextViews inside a LinearLayout root. inflate builds the tree without a parent
 * and hands it to bind. bind casts the root and fetches each child through find before calling the
 * constructor. A missing child aborts with a NullPointerException naming it, so bind never returns
 * a binding with a null field.
 */
package app.ui.viewbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fendalio.stick.tv.remote.control.R;

/**
 * The Black Friday sale dialog: the sale and full yearly prices, the start button, the close icon and the privacy and terms links.
 */
public final class DialogBlackFridayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final TextView priceYear;

  @NonNull
  public final TextView priceOld;

  @NonNull
  public final TextView btnStart3day;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTermOfUse;

  public DialogBlackFridayBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView icClose, @NonNull TextView priceYear, @NonNull TextView priceOld, @NonNull TextView btnStart3day, @NonNull TextView tvPrivacy, @NonNull TextView tvTermOfUse) {
    this.rootLayout = rootLayout;
    this.icClose = icClose;
    this.priceYear = priceYear;
    this.priceOld = priceOld;
    this.btnStart3day = btnStart3day;
    this.tvPrivacy = tvPrivacy;
    this.tvTermOfUse = tvTermOfUse;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogBlackFridayBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_black_friday, null, false));
  }

  @NonNull
  public static DialogBlackFridayBinding bind(@NonNull View view) {
    // Java evaluates arguments left to right, so if several ids are missing the exception names
    // the first one in this list, starting with icClose. The layout ids tv_privacy and
    // tv_term_of_use feed the fields tvPrivacy and tvTermOfUse.
    return new DialogBlackFridayBinding((LinearLayout) view
        , (ImageView) find(view, R.id.icClose)
        , (TextView) find(view, R.id.priceYear)
        , (TextView) find(view, R.id.priceOld)
        , (TextView) find(view, R.id.btnStart3day)
        , (TextView) find(view, R.id.tv_privacy)
        , (TextView) find(view, R.id.tv_term_of_use));
  }

  private static View find(View root, int id) {
    View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
