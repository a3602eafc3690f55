// Stand-in for Google Play Billing's Purchase: an owned purchase in the fake store,
// for running the app in Robolectric, not the real library.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class Purchase {

    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() {
        }
    }

    private final String purchaseToken;
    private final List<String> products;

    Purchase(String purchaseToken, List<String> products) {
        this.purchaseToken = purchaseToken;
        this.products = new ArrayList<>(products);
    }

    public int getPurchaseState() {
        // Always PURCHASED here. Real purchases can also be PENDING.
        return PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public List<String> getProducts() {
        return new ArrayList<>(products);
    }
}
