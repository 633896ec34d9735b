// Stands for Play Billing's client implementation, under the name ViewBindingSupplier uses (see iap.IapPresenter).
package presenter;

import android.content.Context;
import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * Adds nothing of its own; the constructor hands builder, context and listener to
 * iap.IapPresenter, which builds client.
 */
public final class IapPresenter extends iap.IapPresenter {
    public IapPresenter(config.Builder builder, Context context, PurchasesUpdatedListener listener) {
        super(builder, context, listener);
    }
}
