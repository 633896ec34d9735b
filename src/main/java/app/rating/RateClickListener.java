/*
 * Opens dialog.config.storeUrl with an ACTION_VIEW intent from the dialog's activity, then
 * dismisses the dialog.
 */
package app.rating;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/** The rate button: opens the app's store page, as a high rating does, and closes the dialog. */
public final class RateClickListener implements View.OnClickListener {
    public final RatingDialog dialog;

    public RateClickListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            dialog.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.config.storeUrl)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(dialog.activity, "Couldn't find PlayStore on this device", Toast.LENGTH_SHORT).show();
        }
        // Placed outside the try, so the dialog closes whether or not the store opened.
        dialog.dismiss();
    }
}
