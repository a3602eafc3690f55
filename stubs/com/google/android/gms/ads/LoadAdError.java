// Stand-in for Google Mobile Ads' LoadAdError: an error while loading an ad,
// for running the app in Robolectric, not the real library.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
