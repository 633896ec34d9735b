/*
 * Handles the positive button of a dialog that sends the user to this app's system settings page.
 * It closes the dialog and launches the application-details screen through the fragment. It then
 * passes MainActivity.class to AppOpenAdManager's finishActivity.
 */
package app.meldera;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.fendalio.stick.tv.remote.control.activities.main.MainActivity;

import app.ads.AppOpenAdManager;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final FragmentActivity fragmentActivity;
    public final WebMirroringFragment fragment;
    public final AlertDialog alertDialog;

    public SettingsDialogListener(AlertDialog alertDialog, FragmentActivity fragmentActivity, WebMirroringFragment webMirroringFragment) {
        this.alertDialog = alertDialog;
        this.fragmentActivity = fragmentActivity;
        this.fragment = webMirroringFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog is dismissed before leaving, so it does not stay on screen when the user
        // returns.
        this.alertDialog.dismiss();
        // Open this app's details page in the system settings
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A package URI points the settings screen at this app rather than at the general app
        // list.
        intent.setData(Uri.fromParts("package", this.fragmentActivity.getPackageName(), null));
        this.fragment.startActivity(intent);
        AppOpenAdManager.getInstance().finishActivity(MainActivity.class);
    }
}
