/*
 * Button handler for a dialog. It dismisses the dialog, opens the system settings details page for
 * this app, and then passes MainActivity's class to the app-open ad manager singleton.
 */
package app.main.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.fendalio.stick.tv.remote.control.activities.main.MainActivity;

import app.ads.AppOpenAdManager;

public final class AppSettingsDialogListener implements DialogInterface.OnClickListener {
    public final AlertDialog alertDialog;
    public final MainActivity activity;

    public AppSettingsDialogListener(AlertDialog alertDialog, MainActivity activity) {
        this.alertDialog = alertDialog;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = MainActivity.DEFAULT_INDEX;
        // Dismissed before leaving, so the dialog is not still open on return.
        alertDialog.dismiss();
        // Open this app's details page in the system settings
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The "package" scheme with this app's own package name targets this app's page; the
        // fragment is null.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        // Reached only if startActivity did not throw, because this method catches no exceptions.
        AppOpenAdManager.getInstance().finishActivity(MainActivity.class);
    }
}
