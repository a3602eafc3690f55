// Stand-in for Google Play Billing's SkuDetails: just the product id,
// for running the app in Robolectric, not the real library.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
