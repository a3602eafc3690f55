// Stand-in for Google Mobile Ads' AdListener: hears that a banner loaded,
// for running the app in Robolectric, not the real library.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }
}
