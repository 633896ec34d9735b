/*
 * Keeps final references to a card's root CardView, its label TextView and its EditText, all
 * supplied by the constructor; getRoot returns the card.
 */
package app.ui.viewbindings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardEditTextBinding implements ViewBinding {
  @NonNull
  public final androidx.cardview.widget.CardView rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textView;

  /**
   * Arguments come as root, TextView, EditText, which differs from the field order, so callers
   * must not swap the two views.
   */
  public CardEditTextBinding(
      @NonNull CardView rootView,
      @NonNull TextView textView,
      @NonNull EditText editText) {
    this.rootView = rootView;
    this.textView = textView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
