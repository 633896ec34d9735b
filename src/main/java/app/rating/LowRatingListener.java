/*
 * Only holds the RatingDialog passed in; it declares no method of its own.
 */
package app.rating;

/** Marks the low-rating path; RatingDialog.onRatingChanged hides its dialog's rating controls. */
public final class LowRatingListener implements RatingDialog.Config.OnLowRatingListener {
    public final RatingDialog dialog;

    public LowRatingListener(RatingDialog dialog) {
        this.dialog = dialog;
    }
}
