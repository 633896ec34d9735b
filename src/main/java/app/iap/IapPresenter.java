// Stands for the billing library's internal client (BillingClientImpl: config, context, purchase listener); hands on to the real BillingClient.
package app.iap;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

public class IapPresenter {
    public final BillingClient client;

    public IapPresenter(Object config, Context context, PurchasesUpdatedListener listener) {
        // The client is built but not connected; startConnection must succeed before queries or
        // purchases. Purchase updates go to the given listener.
        client = BillingClient.newBuilder(context).enablePendingPurchases().setListener(listener).build();
    }
}
