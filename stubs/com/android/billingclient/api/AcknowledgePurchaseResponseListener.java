/*
 * Stand-in for Play Billing's AcknowledgePurchaseResponseListener (com.android.billingclient:billing). Billing is a
 * service that can't be had here, so the app gets a stand-in for its client classes: see
 * BillingClient.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
