// Stand-in for Google Play Billing QueryPurchasesParams (not the real library).
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    private final String productType;

    QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    String getProductType() { return productType; }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private String productType;

        private Builder() {}

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        /**
         * This stub accepts a null type, unlike the real builder, which throws.
         */
        public QueryPurchasesParams build() { return new QueryPurchasesParams(productType); }
    }
}
