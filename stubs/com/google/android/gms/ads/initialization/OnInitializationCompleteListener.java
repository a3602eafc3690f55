// Stand-in for Google Mobile Ads' OnInitializationCompleteListener: hears that initialization finished,
// for running the app in Robolectric, not the real library.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
