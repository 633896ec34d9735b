// Stands for Play Billing's client implementation, which BillingClient.Builder.build() makes: it holds the
// BillingClient that the builder makes for the context and purchases listener.
package iap;

import android.content.Context;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * The billing client is built once, in the constructor, from the given builder, context and
 * purchases listener, and the final field never changes afterwards.
 */
public class IapPresenter {
    public final BillingClient client;

    public IapPresenter(config.Builder builder, Context context, PurchasesUpdatedListener listener) {
        client = builder.build(context, listener);
    }
}
