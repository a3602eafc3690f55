/*
 * Shows an about screen with website, support email and tech-support links, optional banner ads,
 * and a purchase that turns off ads. Three banner rows stay hidden and each is revealed only when
 * its ad loads, and ads are requested only when the static MainActivity.showAds equals 2 and
 * MainActivity.check is true. In parallel a Play Billing client connects, looks up the in-app
 * product "stop.ads", and then makes the three cross buttons beside the ad rows launch its
 * purchase flow. A successful purchase writes stop_add = false into the "payment" preferences,
 * consumes the purchase through handlePurchase, and reopens MainActivity.
 */
package com.example.main.fibre;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PurchasesUpdatedListener so that the billing client built in setupBillingClient
 * reports every purchase-flow result to onPurchasesUpdated.
 */
public class Aboutus extends Activity implements PurchasesUpdatedListener{
    ImageView youtube;
    ImageView sendmail;
    Button techsupport;
    String appname;
    SharedPreferences pref1;
    /**
     * Copy of the stop_add flag from the "payment" preferences. It is true when the key is absent,
     * meaning no ad-removal purchase is recorded. It is reloaded in onCreate and onStart and set
     * false after a purchase.
     */
    Boolean check;
    /**
     * Created in setupBillingClient and used by loadAllSKUs, the purchase click handlers and
     * handlePurchase, so all of those depend on setup having run first.
     */
    BillingClient mBillingClient;
    private AdView mAdView1;
    LinearLayout linearads1;
    private AdView mAdView2;
    LinearLayout linearads2;
    private AdView mAdView3;
    LinearLayout linearads3;
    /**
     * Cross buttons beside each ad row; they start with empty click handlers and launch a purchase
     * only after loadAllSKUs replaces those handlers.
     */
    LinearLayout AdsCross1;
    LinearLayout AdsCross2;
    LinearLayout AdsCross3;
    SharedPreferences sharedPreferencesStopAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        youtube = findViewById(R.id.youtube);
        // The YouTube icon is hidden at once, so the click listener attached to it further down
        // cannot be reached from the screen.
        youtube.setVisibility(View.GONE);
        sendmail = findViewById(R.id.sendmail);
        TextView email = findViewById(R.id.mail);
        TextView website = findViewById(R.id.website);
        appname = getResources().getString(R.string.app_name);

        techsupport = findViewById(R.id.techsupport);


            techsupport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Finishing before starting TechnicianActivity removes this screen from the
                    // back stack, so Back from the technician screen does not return here.
                    finish();
                    Intent intent = new Intent(getApplicationContext(),TechnicianActivity.class);
                    startActivity(intent);
                }
            });


            // Mode 0 is MODE_PRIVATE; this is the same "payment" file that onPurchasesUpdated and
            // handlePurchase write stop_add into.
            pref1 = getSharedPreferences("payment", 0);
            check = pref1.getBoolean("stop_add", true);
            AdsCross1 = findViewById(R.id.AdsCross1);
            AdsCross2 = findViewById(R.id.AdsCross2);
            AdsCross3 = findViewById(R.id.AdsCross3);

            linearads1 = findViewById(R.id.linearads1);
            // Each ad row stays GONE until its AdView reports onAdLoaded, so an ad that never
            // loads leaves its row hidden.
            linearads1.setVisibility(View.GONE);
            linearads2 = findViewById(R.id.linearads2);
            linearads2.setVisibility(View.GONE);
            linearads3 = findViewById(R.id.linearads3);
            linearads3.setVisibility(View.GONE);
            // Setup is asynchronous; the placeholder handlers set just below remain until the
            // product query succeeds, and they stay no-ops if the connection or the query fails.
            setupBillingClient();
            AdsCross1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {}
            });
            AdsCross2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {}
            });

            AdsCross3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
            // Both conditions are static fields of MainActivity read once here, so a change to
            // them takes effect only when this activity is created again.
            if (MainActivity.showAds == 2) {
                if(MainActivity.check)
                {
                    mAdView1 = findViewById(R.id.adView1);
                    // Each AdView is kept GONE while loading; its listener makes both the view and
                    // its surrounding row visible once the ad arrives.
                    mAdView1.setVisibility(View.GONE);
                    AdRequest request = new AdRequest.Builder().build();
                    mAdView1.loadAd(request);

                    mAdView1.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            mAdView1.setVisibility(View.VISIBLE);
                            linearads1.setVisibility(View.VISIBLE);
                        }
                    });
                    mAdView2 = findViewById(R.id.adView2);
                    mAdView2.setVisibility(View.GONE);
                    AdRequest request1 = new AdRequest.Builder().build();
                    mAdView2.loadAd(request1);

                    mAdView2.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            mAdView2.setVisibility(View.VISIBLE);
                            linearads2.setVisibility(View.VISIBLE);
                        }
                    });

                    mAdView3 = findViewById(R.id.adView3);
                    mAdView3.setVisibility(View.GONE);
                    AdRequest request2 = new AdRequest.Builder().build();
                    mAdView3.loadAd(request2);

                    mAdView3.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            mAdView3.setVisibility(View.VISIBLE);
                            linearads3.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

            website.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    // Opens the site in whichever app handles ACTION_VIEW for an https URI,
                    // usually a browser.
                    Uri uri = Uri.parse("https://www.healthapp.example");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            email.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // ACTION_SENDTO with a bare "mailto:" URI limits the handlers to email apps,
                    // and the extras prefill the recipient, a subject that includes the app name,
                    // and an opening line of text.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@healthapp.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App: " + appname);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear support@healthapp.example Technical Support, I downloaded your App " + appname + " and I have following query:");

                    try {

                        // Wrapping the intent in a chooser lets the user pick a mail app; if none
                        // exists, the ActivityNotFoundException is caught and a toast is shown
                        // instead of crashing.
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));


                    } catch (android.content.ActivityNotFoundException ex) {

                        Toast.makeText(Aboutus.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();

                    }

                }
            });

            youtube.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    Uri uri = Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID?sub_confirmation=1");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            sendmail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@healthapp.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App: " + getResources().getString(R.string.app_name));
                    // The body is a template with blank Age, Height, Weight and Gender fields for
                    // the user to fill in before writing the query.
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear healthapp.example Technical Support\nI downloaded your App " + getResources().getString(R.string.app_name) + " . My Details are as\nfollows:\n\nAge:\nHeight:\nWeight:\nGender (Male/Female/Other):\n\nI have following Query:\n\n");
                    // Unlike the other email handler, this one silently ignores the case where no
                    // email app is installed.
                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    } catch (android.content.ActivityNotFoundException ex) {

                    }
                }
            });
        }





    /**
     * Builds the client with pending purchases enabled and this activity as the purchase listener,
     * then connects asynchronously. Only an OK setup result goes on to loadAllSKUs, and a
     * disconnect is not acted on here.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    loadAllSKUs();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }
    /**
     * Asks Play Billing for the details of the single in-app product "stop.ads". Only an OK
     * response with a non-null list installs the purchase handlers, and all three cross buttons
     * get the same behaviour.
     */
    public void loadAllSKUs() {
            List<String> skuList = new ArrayList<>();
            skuList.add("stop.ads");
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
            mBillingClient.querySkuDetailsAsync(params.build(),
                    new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult,
                                                         final List<SkuDetails> skuDetailsList) {

                            // Process the result.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                AdsCross1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try{
                                        // The flow uses the first SkuDetails in the list; an empty
                                        // list makes get(0) throw, the catch swallows it, and the
                                        // tap does nothing.
                                        BillingFlowParams billingFlowParams = BillingFlowParams
                                                .newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        // The returned code is read but not acted on; the actual
                                        // outcome of the purchase arrives later through
                                        // onPurchasesUpdated.
                                        BillingResult responseCode = mBillingClient.launchBillingFlow(Aboutus.this, billingFlowParams);
                                        responseCode.getResponseCode();}catch (Exception e){}
                                    }
                                });
                                AdsCross2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try{
                                            BillingFlowParams billingFlowParams = BillingFlowParams
                                                    .newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(0))
                                                    .build();
                                            BillingResult responseCode = mBillingClient.launchBillingFlow(Aboutus.this, billingFlowParams);
                                            responseCode.getResponseCode();}catch (Exception e){}
                                    }
                                });
                                AdsCross3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try{
                                            BillingFlowParams billingFlowParams = BillingFlowParams
                                                    .newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(0))
                                                    .build();
                                            BillingResult responseCode = mBillingClient.launchBillingFlow(Aboutus.this, billingFlowParams);
                                            responseCode.getResponseCode();}catch (Exception e){}
                                    }
                                });

                            }
                        }
                    });
        }
    /**
     * For an OK result, it clears the ad flag for each PURCHASED item, passes every purchase to
     * handlePurchase, and then reopens MainActivity, even when the list is null. USER_CANCELED
     * changes nothing. ITEM_ALREADY_OWNED only clears the flag without restarting, and other
     * response codes are ignored.
     */
    @Override
        public void onPurchasesUpdated(BillingResult billingResult,
                                       List<Purchase> purchases) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            // apply() updates the in-memory preferences at once and writes to disk
                            // in the background, so later reads of "payment" in this process see
                            // stop_add = false.
                            SharedPreferences.Editor adsInfo = pref1.edit();
                            adsInfo.putBoolean("stop_add",false);
                            adsInfo.apply();
                            check = false;
                        }
                        // Called for every purchase, not just PURCHASED ones; handlePurchase
                        // itself skips any that are not in the PURCHASED state, such as pending
                        // ones.
                        handlePurchase(purchase);
                    }
                }
                // This screen is finished and MainActivity is started fresh after any OK result,
                // so the user lands on the main screen instead of returning here.
                finish();
                Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                // purchase flow cancelled by the user: nothing to do
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                // item already purchased
                SharedPreferences.Editor adsInfo = pref1.edit();
                adsInfo.putBoolean("stop_add",false);
                adsInfo.apply();
                check = false;
            }
        }


    /**
     * Reloads the flag whenever the screen becomes visible, so check reflects a purchase recorded
     * while the activity was in the background.
     */
    @Override
    protected void onStart() {
        super.onStart();
        pref1 = getSharedPreferences("payment", 0);
        check = pref1.getBoolean("stop_add", true);
    }

    /**
     * Consumes only PURCHASED purchases by their token, which lets the "stop.ads" product be
     * bought again later. When the asynchronous consume reports OK, stop_add is written false a
     * second time, and the debug message is logged whatever the result.
     */
    void handlePurchase(Purchase purchase)
            {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    ConsumeParams consumeParams = ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

                    ConsumeResponseListener listener = new  ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(BillingResult billingResult, String outToken) {
                            Log.i("ContentValues", billingResult.getDebugMessage());
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                // Handle the success of the consume operation.
                                SharedPreferences.Editor adsInfo = pref1.edit();
                                adsInfo.putBoolean("stop_add",false);
                                adsInfo.apply();
                            }

                        }
                    };
                    // consumeAsync returns immediately; the listener above runs when Play Billing
                    // answers.
                    mBillingClient.consumeAsync(consumeParams, listener);

                }
            }


}
