/*
 * Pairs a CardView root with a single TextView, both fixed at construction and never reassigned
 * because the fields are final; getRoot returns the card.
 */
package app.ui.viewbindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardTextBinding implements ViewBinding {
  @NonNull
  public final androidx.cardview.widget.CardView rootView;

  @NonNull
  public final TextView updateText;

  public CardTextBinding(
      @NonNull CardView rootView,
      @NonNull TextView updateText) {
    this.rootView = rootView;
    this.updateText = updateText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
