// Stand-in for Google Mobile Ads' FullScreenContentCallback: hears a full-screen ad shown and closed,
// for running the app in Robolectric, not the real library.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
