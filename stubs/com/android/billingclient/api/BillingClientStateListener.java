// Stand-in for Google Play Billing's BillingClientStateListener: hears when the connection is ready,
// for running the app in Robolectric, not the real library.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
