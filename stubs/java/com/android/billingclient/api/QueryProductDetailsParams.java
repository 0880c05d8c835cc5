// Stand-in for Google Play Billing's QueryProductDetailsParams (see BillingClient).
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {
    final List<Product> products;

    private QueryProductDetailsParams(List<Product> products) { this.products = products; }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private List<Product> products;

        public Builder setProductList(List<Product> products) { this.products = products; return this; }

        public QueryProductDetailsParams build() { return new QueryProductDetailsParams(products); }
    }

    public static class Product {
        private Product() { }

        public static Builder newBuilder() { return new Builder(); }

        public static class Builder {
            public Builder setProductId(String productId) { return this; }

            public Builder setProductType(String productType) { return this; }

            public Product build() { return new Product(); }
        }
    }
}
