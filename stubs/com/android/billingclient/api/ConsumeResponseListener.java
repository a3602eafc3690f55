// Stand-in for Google Play Billing's ConsumeResponseListener: receives the answer of a consume,
// for running the app in Robolectric, not the real library.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
