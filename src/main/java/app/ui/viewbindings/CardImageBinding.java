/*
 * Keeps final references to a CardView root, the ConstraintLayout inside it and an ImageView, all
 * passed to the constructor; getRoot returns the CardView so the card is handled as one unit by
 * whoever attaches it.
 */
package app.ui.viewbindings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardImageBinding implements ViewBinding {
  @NonNull
  public final androidx.cardview.widget.CardView rootView;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageView imageView;

  public CardImageBinding(
      @NonNull CardView rootView,
      @NonNull ConstraintLayout cardLayout,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
