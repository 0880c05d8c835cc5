// Stand-in for Google Play Billing's ProductDetails (see BillingClient).
package com.android.billingclient.api;

public class ProductDetails {
    ProductDetails() { }
}
