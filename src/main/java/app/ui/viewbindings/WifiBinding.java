/*
 * Binds the Wi-Fi check layout to six typed fields. inflate builds the tree unattached and looks
 * up each child in a fixed order. Each lookup is nested inside the success of the one before, and
 * only when all six are found does it build the binding. Any miss falls out of the nesting to a
 * single throw.
 */
package app.ui.viewbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendalio.stick.tv.remote.control.R;

/** The Wi-Fi check screen (activity_wifi). */
public final class WifiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final RelativeLayout rlStart;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStatusWifi;

  public WifiBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView2,
      @NonNull ImageView ivWifi, @NonNull RelativeLayout rlStart, @NonNull TextView tvConnect,
      @NonNull TextView tvStart, @NonNull TextView tvStatusWifi) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.ivWifi = ivWifi;
    this.rlStart = rlStart;
    this.tvConnect = tvConnect;
    this.tvStart = tvStart;
    this.tvStatusWifi = tvStatusWifi;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_wifi, null, false);
    // id always holds the last ID tried, so the shared throw below can name exactly the lookup
    // that failed.
    int id = R.id.imageView2;
    ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
    if (imageView2 != null) {
      id = R.id.ivWifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi != null) {
        id = R.id.rlStart;
        RelativeLayout rlStart = ViewBindings.findChildViewById(rootView, id);
        if (rlStart != null) {
          id = R.id.tvConnect;
          TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
          if (tvConnect != null) {
            id = R.id.tvStart;
            TextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart != null) {
              id = R.id.tvStatusWifi;
              TextView tvStatusWifi = ViewBindings.findChildViewById(rootView, id);
              if (tvStatusWifi != null) {
                // The root cast comes only after every child is found, so an absent child is
                // reported before a wrong root class could throw ClassCastException.
                return new WifiBinding((LinearLayout) rootView, imageView2, ivWifi, rlStart,
                    tvConnect, tvStart, tvStatusWifi);
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null. Example: imageView2 and ivWifi found, rlStart
    // absent; id was set to rlStart before its lookup, so the message names rlStart and the three
    // later IDs are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
