/*
 * Stand-in for Play Billing's BillingFlowParams (com.android.billingclient:billing). Billing is a
 * service that can't be had here, so the app gets a stand-in for its client classes: see
 * BillingClient.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    private final List<ProductDetailsParams> productDetailsParamsList;

    BillingFlowParams(List<ProductDetailsParams> productDetailsParamsList) {
        this.productDetailsParamsList = productDetailsParamsList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    List<ProductDetailsParams> getProductDetailsParamsList() {
        return productDetailsParamsList;
    }

    public static final class Builder {
        private final List<ProductDetailsParams> productDetailsParamsList = new ArrayList<>();

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            productDetailsParamsList.clear();
            productDetailsParamsList.addAll(list);
            return this;
        }

        /**
         * Builds even with an empty list, where Play Billing's build throws
         * IllegalArgumentException; launchBillingFlow answers DEVELOPER_ERROR for it instead.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(new ArrayList<>(productDetailsParamsList));
        }

        /** setProductDetailsParamsList under the library's obfuscated name. */
        public Builder b(List<ProductDetailsParams> list) {
            return setProductDetailsParamsList(list);
        }

        /** build under the library's obfuscated name. */
        public BillingFlowParams a() {
            return build();
        }
    }

    public static final class ProductDetailsParams {
        private final ProductDetails productDetails;
        private final String offerToken;

        ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        ProductDetails getProductDetails() {
            return productDetails;
        }

        public static final class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            /**
             * Builds with no product details or offer token, where Play Billing's build throws
             * IllegalArgumentException for missing details, and for a subscription's missing offer
             * token.
             */
            public ProductDetailsParams build() {
                return new ProductDetailsParams(productDetails, offerToken);
            }

            /** setProductDetails, setOfferToken and build under the library's obfuscated names. */
            public Builder c(ProductDetails productDetails) {
                return setProductDetails(productDetails);
            }

            public Builder b(String offerToken) {
                return setOfferToken(offerToken);
            }

            public ProductDetailsParams a() {
                return build();
            }
        }
    }
}
