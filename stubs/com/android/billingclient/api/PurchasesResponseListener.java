/*
 * Stand-in for Play Billing's PurchasesResponseListener (com.android.billingclient:billing). Billing is a
 * service that can't be had here, so the app gets a stand-in for its client classes: see
 * BillingClient.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
