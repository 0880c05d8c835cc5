// Stand-in for Google Play Billing's ProductDetails (see BillingClient).
package com.android.billingclient.api;

public class ProductDetails {
    private final String productId, productType;

    ProductDetails(String productId, String productType) { this.productId = productId; this.productType = productType; }

    public String getProductId() { return productId; }

    public String getProductType() { return productType; }
}
