/*
 * Handles a dialog button in the same way as AppSettingsDialogListener. It dismisses the dialog,
 * opens this app's page in system settings, then passes MainActivity's class to the app-open ad
 * manager.
 */
package app.main.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.fendalio.stick.tv.remote.control.activities.main.MainActivity;

import app.ads.AppOpenAdManager;

public final class AppSettingsPermissionListener implements DialogInterface.OnClickListener {
    public final AlertDialog alertDialog;
    public final MainActivity activity;

    public AppSettingsPermissionListener(AlertDialog alertDialog, MainActivity activity) {
        this.alertDialog = alertDialog;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = MainActivity.DEFAULT_INDEX;
        // Dismissal comes first so the dialog is gone before the settings screen takes over.
        alertDialog.dismiss();
        // Open this app's details page in the system settings
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // This URI is built from the running app's package name, so the page always belongs to
        // this app.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        // Skipped if no activity can handle the settings intent, because startActivity then throws
        // and nothing here catches it.
        AppOpenAdManager.getInstance().finishActivity(MainActivity.class);
    }
}
