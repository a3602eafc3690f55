// Stand-in for Google Play Billing's PurchasesResponseListener: receives the purchases the store holds,
// for running the app in Robolectric, not the real library.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
