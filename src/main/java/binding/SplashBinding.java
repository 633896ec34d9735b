/*
 * A hand-written view binding for the splash layout: inflate builds the layout and wraps its root
 * and loading text, and getRoot returns that same root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fendalio.stick.tv.remote.control.R;

/**
 * Splash screen: the app name and the loading line under a LinearLayout.
 */
public final class SplashBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvLoading;

  public SplashBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the view comes back detached for the caller to set as
    // content.
    View root = inflater.inflate(R.layout.splash, null, false);
    // Assumes the layout's root is a LinearLayout holding a view with id tvLoading; any other root
    // type throws ClassCastException here.
    return new SplashBinding((LinearLayout) root, root.findViewById(R.id.tvLoading));
  }
}
