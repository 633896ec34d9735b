/*
 * Only holds the RatingDialog passed in; it declares no method of its own.
 */
package app.rating;

/** Marks the high-rating path; RatingDialog.onRatingChanged opens the store page for its dialog. */
public final class HighRatingListener implements RatingDialog.Config.OnHighRatingListener {
    public final RatingDialog dialog;

    public HighRatingListener(RatingDialog dialog) {
        this.dialog = dialog;
    }
}
