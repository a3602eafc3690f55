// Stand-in for Google Mobile Ads' InitializationStatus: an empty status,
// for running the app in Robolectric, not the real library.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
