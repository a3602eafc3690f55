// Stand-in for Google Play Billing's SkuDetailsParams: the product ids to look up,
// for running the app in Robolectric, not the real library.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * setType drops the product type, which the real builder keeps for the query.
 */
public class SkuDetailsParams {
    private final List<String> skusList;

    private SkuDetailsParams(List<String> skusList) {
        this.skusList = skusList;
    }

    List<String> getSkusList() {
        return skusList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<String> skusList = new ArrayList<>();

        private Builder() {
        }

        public Builder setSkusList(List<String> skus) {
            this.skusList = new ArrayList<>(skus);
            return this;
        }

        public Builder setType(String type) {
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams(new ArrayList<>(skusList));
        }
    }
}
