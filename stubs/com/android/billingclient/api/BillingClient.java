/*
 * Stand-in for Play Billing's BillingClient (com.android.billingclient:billing). The billing
 * service (Google Play) can't be had here, so the app's client classes are this stand-in, which
 * answers unpaid:
 * - startConnection connects at once (OK);
 * - queryProductDetailsAsync lists every product the app asks for, priced by a plain rule: a
 *   product costs as many US dollars as its id has characters, less one cent ("monthly" costs
 *   $6.99), in one-time offer details for a one-time product and in one offer of one pricing
 *   phase for a subscription;
 * - queryPurchasesAsync returns the purchases the account holds, none unless a test set them;
 * - launchBillingFlow ends every purchase flow unpaid: USER_CANCELED to the
 *   PurchasesUpdatedListener;
 * - acknowledgePurchase marks a held purchase acknowledged.
 * Only a test's own call to BillingClient.Testing makes it report a purchase; no start, setting or
 * date does. The account is one per process, as Play's is one per device. Listeners are called on
 * the main looper.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class BillingClient {
    private static final Object LOCK = new Object();
    /** What the account holds. */
    private static final List<Held> held = new ArrayList<>();
    private static boolean payNextFlow;
    private static int flowsLaunched;
    private static int tokenCount;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        purchasesUpdatedListener = listener;
    }

    /**
     * The context is ignored in this stub; Play Billing's builder keeps it and binds to the Play
     * service through it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    /** startConnection under the library's obfuscated name, which the decompiled Java calls. */
    public void e(BillingClientStateListener listener) {
        startConnection(listener);
    }

    /** launchBillingFlow under the library's obfuscated name, which the decompiled Java calls. */
    public BillingResult b(Activity activity, BillingFlowParams params) {
        return launchBillingFlow(activity, params);
    }

    /**
     * Sets ready at once and never calls onBillingServiceDisconnected, which Play Billing calls
     * when its link to the Play service drops. So once connected, this client stays ready for its
     * whole life.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!ready) {
            post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), new ArrayList<>()));
            return;
        }
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            if (product.getProductId() != null) {
                details.add(new ProductDetails(product.getProductId(), product.getProductType(), priceMicros(product.getProductId())));
            }
        }
        post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK), details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!ready) {
            post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), new ArrayList<>()));
            return;
        }
        List<Purchase> purchases = new ArrayList<>();
        synchronized (LOCK) {
            for (Held h : held) {
                if (Objects.equals(h.productType, params.getProductType())) {
                    purchases.add(h.snapshot());
                }
            }
        }
        post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        List<BillingFlowParams.ProductDetailsParams> list = params.getProductDetailsParamsList();
        if (list.isEmpty() || list.get(0).getProductDetails() == null) {
            return result(BillingResponseCode.DEVELOPER_ERROR);
        }
        Purchase bought = null;
        synchronized (LOCK) {
            flowsLaunched++;
            if (payNextFlow) {
                payNextFlow = false;
                List<String> products = new ArrayList<>();
                for (BillingFlowParams.ProductDetailsParams p : list) {
                    products.add(p.getProductDetails().getProductId());
                }
                bought = hold(list.get(0).getProductDetails().getProductType(), products).snapshot();
            }
        }
        List<Purchase> purchases = bought == null ? null : Collections.singletonList(bought);
        int code = bought == null ? BillingResponseCode.USER_CANCELED : BillingResponseCode.OK;
        if (purchasesUpdatedListener != null) {
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(code), purchases));
        }
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        if (!ready) {
            code = BillingResponseCode.SERVICE_DISCONNECTED;
        } else {
            synchronized (LOCK) {
                for (Held h : held) {
                    if (h.token.equals(params.getPurchaseToken())) {
                        h.acknowledged = true;
                        code = BillingResponseCode.OK;
                    }
                }
            }
        }
        int answer = code;
        post(() -> listener.onAcknowledgePurchaseResponse(result(answer)));
    }

    /** The stated price rule: as many dollars as the id has characters (at least one), less one cent. */
    static long priceMicros(String productId) {
        return Math.max(1, productId.length()) * 1_000_000L - 10_000L;
    }

    private static Held hold(String productType, List<String> products) {
        Held h = new Held(productType, products, "token-" + (++tokenCount));
        held.add(h);
        return h;
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "stand-in billing: code " + code);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static final class Held {
        final String productType;
        final List<String> products;
        final String token;
        boolean acknowledged;

        Held(String productType, List<String> products, String token) {
            this.productType = productType;
            this.products = products;
            this.token = token;
        }

        Purchase snapshot() {
            return new Purchase(products, token, Purchase.PurchaseState.PURCHASED, acknowledged);
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds even when no listener was set or enablePendingPurchases was never called, where
         * Play Billing's build throws IllegalArgumentException for either. Here a null listener
         * only means that launchBillingFlow posts no purchase update, and enablePendingPurchases
         * does nothing.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * Only the five codes this stub answers with are declared here; Play Billing's
     * BillingResponseCode also defines others, such as ERROR (6) and ITEM_ALREADY_OWNED (7).
     */
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /**
     * Test hooks: the only way to make the stand-in report a purchase. Nothing in the app calls
     * them.
     */
    public static final class Testing {
        private Testing() {
        }

        /** The account holds these products of this type, purchased and not yet acknowledged. */
        public static void setPurchases(String productType, String... productIds) {
            synchronized (LOCK) {
                held.removeIf(h -> Objects.equals(h.productType, productType));
                for (String id : productIds) {
                    hold(productType, Collections.singletonList(id));
                }
            }
        }

        /** The next purchase flow ends paid: the account then holds the flow's products. */
        public static void payNextFlow() {
            synchronized (LOCK) {
                payNextFlow = true;
            }
        }

        /** How many purchase flows were launched since the last reset. */
        public static int flowsLaunched() {
            synchronized (LOCK) {
                return flowsLaunched;
            }
        }

        /** Back to an account with no purchases, whose flows end unpaid. */
        public static void reset() {
            synchronized (LOCK) {
                held.clear();
                payNextFlow = false;
                flowsLaunched = 0;
            }
        }
    }
}
