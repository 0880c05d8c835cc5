// Test code only: gives the billing stand-in (stubs/java/com/android/billingclient/api/BillingClient) an
// owned purchase, as a paid answer from the store would.
package com.android.billingclient.api;

public class PaidForTest {
    public static void own(BillingClient client, Purchase purchase) {
        client.owned.add(purchase);
    }
}
