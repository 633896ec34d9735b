// Stands for Play Billing's BillingClient.Builder: builds the client with pending purchases enabled.
package config;

import android.content.Context;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

public class Builder {
    public BillingClient build(Context context, PurchasesUpdatedListener listener) {
        return BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases().build();
    }
}
