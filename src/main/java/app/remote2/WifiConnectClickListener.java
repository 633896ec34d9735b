/*
 * Click handler for the connect popup: it logs the click event, opens WifiActivity with the isCast
 * flag for a result, then dismisses the dialog.
 */
package app.remote2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fendalio.stick.tv.remote.control.activities.wifi.WifiActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WifiConnectClickListener implements View.OnClickListener {
    public final Activity activity;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final boolean isCast;

    public WifiConnectClickListener(Activity activity, boolean isCast, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.isCast = isCast;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        boolean isCast = this.isCast;
        androidx.appcompat.app.AlertDialog dialog = this.dialog;

        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");

        AppHelper.logEvent(activity, "btn_connect_popup_click");

        Intent intent = new Intent(activity, WifiActivity.class);
        intent.putExtra("isCast", isCast);
        // Request code 111 is the value the calling activity gets back in onActivityResult when
        // WifiActivity returns.
        activity.startActivityForResult(intent, 111);
        dialog.dismiss();
    }
}
