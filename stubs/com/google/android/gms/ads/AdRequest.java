// Stand-in for Google Mobile Ads' AdRequest: an empty request,
// for running the app in Robolectric, not the real library.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
