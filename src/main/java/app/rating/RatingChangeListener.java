/*
 * Forwards each star-bar change to the dialog's onRatingChanged with the same three arguments.
 * Changes made by code arrive too, marked by fromUser false.
 */
package app.rating;

import com.willy.ratingbar.RotationRatingBar;

/** Hands the star bar's changes to RatingDialog.onRatingChanged. */
public final class RatingChangeListener implements RotationRatingBar.OnRatingChangeListener {
    public final RatingDialog dialog;

    public RatingChangeListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRatingChange(RotationRatingBar ratingBar, float rating, boolean fromUser) {
        dialog.onRatingChanged(ratingBar, rating, fromUser);
    }
}
