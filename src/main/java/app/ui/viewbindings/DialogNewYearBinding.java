/*
 * Binds the dialog_new_year layout: a close icon, priceLabel and fullPriceLabel TextViews, a start
 * TextView, and privacy and terms TextViews inside a LinearLayout root. inflate creates the tree
 * with no parent and passes it to bind. bind casts the root to LinearLayout and resolves each
 * child through find. Any absent child ends bind with a NullPointerException carrying the id's
 * resource name, so bind only returns fully populated bindings.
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
 * The New Year sale dialog (NewYearSaleDialog): the sale and full prices, the start button, the close icon and the privacy and terms links.
 */
public final class DialogNewYearBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView fullPriceLabel;

  @NonNull
  public final TextView btnStart3day;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTermOfUse;

  /**
   * Five TextView parameters follow one another and share a type. Only bind's argument order keeps
   * each label on its own field.
   */
  public DialogNewYearBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView icClose, @NonNull TextView priceLabel, @NonNull TextView fullPriceLabel, @NonNull TextView btnStart3day, @NonNull TextView tvPrivacy, @NonNull TextView tvTermOfUse) {
    this.rootLayout = rootLayout;
    this.icClose = icClose;
    this.priceLabel = priceLabel;
    this.fullPriceLabel = fullPriceLabel;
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
  public static DialogNewYearBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_new_year, null, false));
  }

  @NonNull
  public static DialogNewYearBinding bind(@NonNull View view) {
    return new DialogNewYearBinding((LinearLayout) view
        , (ImageView) find(view, R.id.icClose)
        , (TextView) find(view, R.id.priceLabel)
        , (TextView) find(view, R.id.fullPriceLabel)
        , (TextView) find(view, R.id.btnStart3day)
        , (TextView) find(view, R.id.tv_privacy)
        , (TextView) find(view, R.id.tv_term_of_use));
  }

  /**
   * findViewById searches root and all its descendants. The null check turns a missing id into an
   * immediate, named failure instead of a later null dereference in the dialog's code.
   */
  private static View find(View root, int id) {
    View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
