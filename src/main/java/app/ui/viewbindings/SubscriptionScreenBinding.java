/*
 * Abstract base that stores two price TextViews once; only subclasses can construct it, since the
 * constructor is protected, and the final fields never change afterwards.
 */
package app.ui.viewbindings;

import android.widget.TextView;

/** The Christmas sale dialog's two price lines, as the product hand-over names them (DialogChristmasBinding). */
public abstract class SubscriptionScreenBinding {
    public final TextView introPriceLabel;
    public final TextView yearlyPriceLabel;

    protected SubscriptionScreenBinding(TextView introPriceLabel, TextView yearlyPriceLabel) {
        this.introPriceLabel = introPriceLabel;
        this.yearlyPriceLabel = yearlyPriceLabel;
    }
}
