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

/** The "not connected" popup (dialog_connect): Connect and Later. */
public final class DialogConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvLatter;

  private DialogConnectBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConnect,
      @NonNull TextView tvLatter) {
    this.rootView = rootView;
    this.tvConnect = tvConnect;
    this.tvLatter = tvLatter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id = R.id.tvConnect;
    TextView tvConnect = ViewBindings.findChildViewById(root, id);
    if (tvConnect != null) {
      id = R.id.tvLatter;
      TextView tvLatter = ViewBindings.findChildViewById(root, id);
      if (tvLatter != null) {
        return new DialogConnectBinding((LinearLayout) root, tvConnect, tvLatter);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        root.getResources().getResourceName(id)));
  }
}
