/*
 * On click, dismisses the RatingDialog it holds; no rating is read and nothing is stored.
 */
package app.rating;

import android.view.View;

/** "Maybe later": closes the dialog and stores nothing. */
public final class LaterClickListener implements View.OnClickListener {
    public final RatingDialog dialog;

    public LaterClickListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
