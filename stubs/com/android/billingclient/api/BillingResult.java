// Stand-in for Google Play Billing's BillingResult: a response code and a debug message,
// for running the app in Robolectric, not the real library.
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        // Fixed text here. The real result carries the store's message.
        return "stand-in store, response code " + responseCode;
    }
}
