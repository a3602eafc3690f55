package com.example.main.fibre;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The third banner of the article screens: an AdView put into their fl_adplaceholder frame. The
 * row that holds the frame stays hidden until the ad has loaded.
 */
public class AdMethod {
    /**
     * The row passed in is expected to start hidden. It is shown only from onAdLoaded, so a load
     * that never succeeds leaves it hidden.
     */
    public static void ShowAds(Activity activity, FrameLayout frameLayout, final LinearLayout linearads) {
        final AdView mAdView = new AdView(activity);
        // Clearing first leaves only this AdView in the frame, even if ShowAds runs again on the
        // same frame.
        frameLayout.removeAllViews();
        frameLayout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                linearads.setVisibility(View.VISIBLE);
            }
        });
    }
}
