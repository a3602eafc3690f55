// Stand-in for Google Mobile Ads' AdError: an error message,
// for running the app in Robolectric, not the real library.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
