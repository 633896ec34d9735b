/*
 * Does nothing on click, so the button stays inert while this listener is set.
 */
package app.rating;

import android.view.View;

/** The rate button's first listener; RatingDialog replaces it with RateClickListener. */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
