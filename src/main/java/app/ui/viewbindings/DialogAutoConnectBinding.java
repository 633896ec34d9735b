/*
 * Binds the dialog_auto_connect layout: a Connect TextView, a SwitchCompat and a device-name
 * TextView inside a LinearLayout root. inflate builds the tree without a parent and passes it to
 * bind. bind resolves the three children in a fixed order with ViewBindings.findChildViewById. The
 * first missing view stops the chain, and the NullPointerException names its id.
 */
package app.ui.viewbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendalio.stick.tv.remote.control.R;

/** The connect sheet (dialog_auto_connect): the TV's name, the auto-connect switch and Connect. */
public final class DialogAutoConnectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView connectButton;

  @NonNull
  public final SwitchCompat autoConnectSwitch;

  @NonNull
  public final TextView deviceName;

  public DialogAutoConnectBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView connectButton,
      @NonNull SwitchCompat autoConnectSwitch,
      @NonNull TextView deviceName) {
    this.rootView = rootView;
    this.connectButton = connectButton;
    this.autoConnectSwitch = autoConnectSwitch;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_auto_connect, null, false));
  }

  @NonNull
  public static DialogAutoConnectBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when the chain falls through it holds the id that
    // failed. For example, if btnConnect and sw_auto_connect are found but tvDeviceName is not,
    // the exception names tvDeviceName. The constructor runs only when all three are non-null.
    int id = R.id.btnConnect;
    TextView connectButton = ViewBindings.findChildViewById(rootView, id);
    if (connectButton != null) {
      id = R.id.sw_auto_connect;
      SwitchCompat autoConnectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoConnectSwitch != null) {
        id = R.id.tvDeviceName;
        TextView deviceName = ViewBindings.findChildViewById(rootView, id);
        if (deviceName != null) {
          return new DialogAutoConnectBinding((LinearLayout) rootView, connectButton, autoConnectSwitch, deviceName);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
