package com.fendalio.stick.tv.remote.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendalio.stick.tv.remote.control.R;

/** The disconnect popup (dialog_disconnect): the TV's name and Disconnect. */
public final class DialogDisconnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDisconnect;

  @NonNull
  public final TextView tvName;

  private DialogDisconnectBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDisconnect,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvDisconnect = tvDisconnect;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_disconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id = R.id.tvDisconnect;
    TextView tvDisconnect = ViewBindings.findChildViewById(root, id);
    if (tvDisconnect != null) {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(root, id);
      if (tvName != null) {
        return new DialogDisconnectBinding((LinearLayout) root, tvDisconnect, tvName);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        root.getResources().getResourceName(id)));
  }
}
