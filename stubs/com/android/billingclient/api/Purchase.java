/*
 * Stand-in for Play Billing's Purchase (com.android.billingclient:billing; billing is a service
 * that can't be had here, so the app gets a stand-in for its client classes: see BillingClient).
 * A snapshot of one purchase that the stand-in's account holds.
 */
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    private final List<String> products;
    private final String purchaseToken;
    private final int purchaseState;
    private final boolean acknowledged;

    /**
     * Built from plain fields here; the library's public constructor instead takes the purchase
     * JSON and its signature.
     */
    Purchase(List<String> products, String purchaseToken, int purchaseState, boolean acknowledged) {
        this.products = products;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public List<String> getProducts() {
        return products;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
