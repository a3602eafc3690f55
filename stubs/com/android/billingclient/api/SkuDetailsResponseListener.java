// Stand-in for Google Play Billing's SkuDetailsResponseListener: receives the looked-up SkuDetails,
// for running the app in Robolectric, not the real library.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
