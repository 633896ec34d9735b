/*
 * Pairs a ConstraintLayout root with one AppCompatTextView, reconnectButton. The constructor
 * stores both unchanged, and getRoot hands back the root for display.
 */
package app.ui.viewbindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a ConstraintLayout root and its title text view. getRoot returns the root, never the title
 * view.
 */
public final class DialogReconnectBinding implements ViewBinding {
  /**
   * The fully qualified type names the same ConstraintLayout class as the import.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView reconnectButton;

  public DialogReconnectBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView reconnectButton) {
    this.rootView = rootView;
    this.reconnectButton = reconnectButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
