// Stands for the billing library's internal client, as ScreenFactory names it (see app.iap.IapPresenter).
package p5;

import android.content.Context;

import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * Adds nothing: its constructor passes config, context and listener unchanged to
 * app.iap.IapPresenter.
 */
public final class d_2 extends app.iap.IapPresenter {
    public d_2(Object config, Context context, PurchasesUpdatedListener listener) {
        super(config, context, listener);
    }
}
