// Stands for the billing library's internal client, as LazyProvider names it (see app.iap.IapPresenter).
package billing;

import android.content.Context;

import com.android.billingclient.api.PurchasesUpdatedListener;

public final class IapPresenter extends app.iap.IapPresenter {
    /**
     * Hands config, context and listener to app.iap.IapPresenter unchanged; this subclass adds no
     * state or behaviour.
     */
    public IapPresenter(Object config, Context context, PurchasesUpdatedListener listener) {
        super(config, context, listener);
    }
}
