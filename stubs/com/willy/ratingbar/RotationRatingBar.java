/*
 * Stand-in for RotationRatingBar of the SimpleRatingBar library (com.willy.ratingbar, on no
 * registry reached here): a working star rating bar, built on the platform's RatingBar, so that a
 * layout can use it with the platform's attributes (android:numStars, android:stepSize,
 * android:rating). It tells its OnRatingChangeListener of every change, with fromUser true for a
 * touch or key and false for setRating.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class RotationRatingBar extends RatingBar {
    public RotationRatingBar(Context context) {
        super(context);
    }

    public RotationRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotationRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        setOnRatingBarChangeListener(listener == null ? null
                : (bar, rating, fromUser) -> listener.onRatingChange(this, rating, fromUser));
    }

    public interface OnRatingChangeListener {
        void onRatingChange(RotationRatingBar ratingBar, float rating, boolean fromUser);
    }
}
