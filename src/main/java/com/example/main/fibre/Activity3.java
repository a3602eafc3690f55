/*
 * Runs a screen that sells in-app products through Google Play Billing, opens prefilled support
 * emails and shows banner ads. onCreate reads saved flags and order strings from
 * SharedPreferences, sets placeholder click listeners and starts the billing connection. When
 * setup succeeds, loadAllSKUs queries four product IDs and rebinds the purchase buttons so they
 * launch purchase flows. The field k records which kind of purchase was started, and
 * onPurchasesUpdated and handlePurchase branch on it to write the matching preference. The fields
 * check and check1 mirror the stored "stop_add" and "pro" flags, where true means the item is not
 * yet bought.
 */
package com.example.main.fibre;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Passed as the listener in setupBillingClient, so every purchase-flow result started from this
 * screen arrives in onPurchasesUpdated.
 */
public class Activity3 extends Activity implements PurchasesUpdatedListener {

    /**
     * Info is loaded from the "info" key and Info1 from the "info1" key of the "orders"
     * preferences; the purchase callbacks rewrite and reread both.
     */
    String Info,Info1;
    ImageView imageView1,imageView2,imageView3,imageView4;
    Button contact_us_Button_D,contact_us_Button;
    Button Pro_Button, Pro_Button_D;
    private AdView mAdView,mAdView1,mAdView2;
    FrameLayout frameLayout;
    // k remembers which purchase was started last; the billing callbacks read it back
    int rate,k=0;
    /**
     * Opened with ACTION_VIEW by the positive button of the rating dialog.
     */
    String applink ="https://play.google.com/store/apps/details?id=com.example.dietaryfibre";
    /**
     * appname and appname1 both hold the app_name string. orderId starts as the stored "dietitian"
     * value and is later overwritten with the first product ID of each queried purchase. orderId1
     * mirrors the stored "diet.chart" value.
     */
    String appname,appname1,orderId,orderId1;
    Button order_button, order_button_D;
    Button Consult_Button,Consult_Button_D;
    /**
     * sp2 and sp3 both open the "orders" file, and sharedPreferencesStopAd is the same object as
     * pref1 ("payment"). Writes through either name of a pair therefore land in the same file.
     */
    SharedPreferences sp,sharedPreferencesStopAd,pref1,sp1,sp2,sp3;
    /**
     * check mirrors "stop_add" and check1 mirrors "pro". Both default to true when the key is
     * missing, so a fresh install counts as ads on and pro locked.
     */
    Boolean check,check1;

    /**
     * Kept as a field so the dialog's button listeners can dismiss it.
     */
    AlertDialog dialog;
    /**
     * AdsCross1..3 are the tap targets for buying ad removal. linearads1..3 are the ad containers,
     * kept GONE until an ad loads.
     */
    LinearLayout AdsCross1,AdsCross2,AdsCross3,linearads1,linearads2,linearads3;



    /**
     * Built and connected in setupBillingClient; every purchase, query and consume call in this
     * class goes through it.
     */
    BillingClient mBillingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_3);

        imageView1 = findViewById(R.id.img1);
        imageView2 = findViewById(R.id.img2);

        imageView1.setImageResource(R.drawable.imgc1);
        imageView2.setImageResource(R.drawable.imgc2);


        appname = getResources().getString(R.string.app_name);

        // The connection completes asynchronously. On success, loadAllSKUs replaces the
        // placeholder listeners set further down in this method.
        setupBillingClient();
        sp1 = getSharedPreferences("unlock",MODE_PRIVATE);
        // A missing "pro" key reads as true, meaning pro is still locked.
        check1 = sp1.getBoolean("pro",true);

        appname1 = getResources().getString(R.string.app_name);
        sp3 = getSharedPreferences("orders",MODE_PRIVATE);
        orderId  =sp3.getString("dietitian","");
        Info = sp3.getString("info","");
        // This opens the same "orders" file as sp3, so both fields see each other's writes.
        sp2 = getSharedPreferences("orders",MODE_PRIVATE);
        orderId1 = sp2.getString("diet.chart","");
        Info1 = sp2.getString("info1","");


        // Each button set comes from one of two included layouts, include1 and include2, and the
        // _D buttons behave the same as their plain counterparts.
        Consult_Button= findViewById(R.id.include1).findViewById(R.id.Consult_Button);
        order_button = findViewById(R.id.include1).findViewById(R.id.Order_Button);
        Pro_Button = findViewById(R.id.include1).findViewById(R.id.Pro_Button);
        contact_us_Button=findViewById(R.id.include1).findViewById(R.id.Contact_us);
        Consult_Button_D = findViewById(R.id.include2).findViewById(R.id.Consult_Button_D);
        order_button_D = findViewById(R.id.include2).findViewById(R.id.Order_Button_D);
        Pro_Button_D = findViewById(R.id.include2).findViewById(R.id.Pro_Button_D);
        contact_us_Button_D=findViewById(R.id.include2).findViewById(R.id.Contact_us_D);

        // Placeholder listener: until product details arrive it only records k=3 and starts no
        // purchase.
        order_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                k=3;
            }
        });

        // Builds a mailto ACTION_SENDTO intent with a template asking for age, height, weight and
        // gender. Any ActivityNotFoundException is caught and ignored, so the tap then has no
        // visible effect.
        contact_us_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:")); // only email apps should handle this

                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@company.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App: " + getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "Dear company.example Technical Support" + "\n" + "I downloaded your App " + getResources().getString(R.string.app_name) + " . My Details are as" + "\n" + "follows:" + "\n" + "\n" + "Age:" + "\n" + "Height:" + "\n" + "Weight:" + "\n" + "Gender (Male/Female/Other):" + "\n"
                        + "\n" + "I have following Query:" + "\n" + "\n");

                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));

                } catch (ActivityNotFoundException ex) {

                }
            }

        });

        Pro_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When pro is still locked, this placeholder only sets k=1 and starts no purchase.
                // When pro is unlocked, the tap opens ProFeatures instead.
                if (check1) {
                    try {
                        k=1;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(Activity3.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    if(!check1){

                        Intent intent = new Intent(Activity3.this, ProFeatures.class);
                        startActivity(intent);
                    }
                }
            }
        });


        // Placeholder for the consultation purchase: it only records k=4 until loadAllSKUs rebinds
        // the button.
        Consult_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                k=4;
            }
        });
        order_button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                k=3;
            }
        });

        contact_us_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:")); // only email apps should handle this

                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@company.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App: " + getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "Dear company.example Technical Support" + "\n" + "I downloaded your App " + getResources().getString(R.string.app_name) + " . My Details are as" + "\n" + "follows:" + "\n" + "\n" + "Age:" + "\n" + "Height:" + "\n" + "Weight:" + "\n" + "Gender (Male/Female/Other):" + "\n"
                        + "\n" + "I have following Query:" + "\n" + "\n");

                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));

                } catch (ActivityNotFoundException ex) {

                }
            }

        });

        Pro_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (check1) {
                    try {
                        k=1;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(Activity3.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    if(!check1){

                        Intent intent = new Intent(Activity3.this, ProFeatures.class);
                        startActivity(intent);
                    }
                }
            }
        });


        Consult_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                k=4;
            }
        });
        // The button artwork follows the pro flag, showing "go to pro feature" once unlocked and
        // "unlock pro" otherwise. onStart repeats this so a change made elsewhere shows up when
        // the screen returns.
        if(!check1){
            Pro_Button.setBackgroundResource(R.drawable.go_to_pro_feature);
            Pro_Button_D.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
        else {
            Pro_Button.setBackgroundResource(R.drawable.unlock_pro);
            Pro_Button_D.setBackgroundResource(R.drawable.unlock_pro);
        }
        sp = getSharedPreferences("MyPref", MODE_PRIVATE);
        // Defaults to 0 when unset. Only the value 3 makes onBackPressed show the rating dialog,
        // and rateus writes back either 4 or 0.
        rate = sp.getInt("key",0);

        pref1 = getSharedPreferences("payment",MODE_PRIVATE);
        // Defaults to true, meaning ads have not been paid off.
        check = pref1.getBoolean("stop_add",true);
        sharedPreferencesStopAd = pref1;
        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);
        linearads1 = findViewById(R.id.linearads1);
        // Containers start hidden, and an AdListener reveals each one only after its ad loads.
        linearads1.setVisibility(View.GONE);
        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // These empty listeners are replaced with purchase-flow listeners in loadAllSKUs after a
        // successful product query.
        AdsCross1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        AdsCross2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        AdsCross3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    // Ads load only when both static flags in MainActivity allow it; otherwise all three
    // containers stay GONE.
    if(MainActivity.showAds == 2 && MainActivity.check){
        mAdView1 = findViewById(R.id.adView1);
        // The view stays hidden until onAdLoaded, which reveals both the AdView and its container,
        // so an ad that never loads leaves the slot collapsed.
        mAdView1.setVisibility(View.GONE);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest1);
        mAdView1.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView1.setVisibility(View.VISIBLE);
                linearads1.setVisibility(View.VISIBLE);}
        });
        mAdView2 = findViewById(R.id.adView2);
        mAdView2.setVisibility(View.GONE);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest2);
        mAdView2.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView2.setVisibility(View.VISIBLE);
                linearads2.setVisibility(View.VISIBLE);}
        });


        frameLayout = findViewById(R.id.fl_adplaceholder);
        // The third slot is not an AdView here; the placeholder frame and linearads3 are handed to
        // AdMethod.ShowAds.
        AdMethod.ShowAds(this,frameLayout,linearads3);
    }

    }



    /**
     * Shows a non-cancelable custom rating dialog. setContentView is called after show because
     * AlertDialog installs its own layout on first show, which would replace a layout set earlier.
     */
    private void rateus() {

        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setContentView(R.layout.rateus);
        dialog.setCancelable(false);
        dialog.setTitle("");


        Button bawesome = dialog.findViewById(R.id.bawesome);
        Button breason = dialog.findViewById(R.id.breason);
        Button blater = dialog.findViewById(R.id.blater);

        // Each of the three buttons dismisses the dialog, finishes the activity and stores a new
        // rate in "MyPref". finish only schedules the end of the activity, so the startActivity
        // calls below still run.
        bawesome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();

                // 4 is the stored rate after the store page is opened; since it is not 3, the
                // dialog will not appear again on back.
                rate = 4;
                sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", rate);
                editor.apply();

                Uri uri = Uri.parse(applink);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        blater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                // Storing 0 rather than 3 means a later back press on this screen finishes
                // directly.
                rate = 0;
                sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", rate);
                editor.apply();

            }
        });
        breason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                // Also stored as 4, so declining with feedback suppresses the dialog like a
                // positive rating does.
                rate = 4;
                sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", rate);
                editor.apply();

                // Feedback email template; unlike the contact buttons, this path shows a toast
                // when no email app can handle the chooser.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@company.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "I Did not like your App: " + getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "Hey There! " + "\n" + "I downloaded your App " + getResources().getString(R.string.app_name) + " and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:");

                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));

                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(Activity3.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    /**
     * With rate 3 the dialog handles leaving, since each of its buttons calls finish. Any other
     * value finishes immediately.
     */
    @Override
    public void onBackPressed() {
        if(rate == 3)
    {
        rateus();
    }
    else
    {
        finish();    }
    }

    private void setupBillingClient() {
        // setListener(this) routes purchase results to onPurchasesUpdated. The library requires
        // enablePendingPurchases to be called before build.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener(){
            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                // Products are queried only on an OK setup result. On failure or disconnection,
                // the buttons keep their placeholder listeners.
                if(billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK)
                {
                    loadAllSKUs();
                }

            }
            @Override
            public void onBillingServiceDisconnected()
            {

            }

        });

    }

    public void loadAllSKUs()
    {

        // All four IDs are queried as one-time (INAPP) products in a single request.
        List<String> skuList = new ArrayList<> ();
        skuList.add("diet.chart");
        skuList.add("dietitian.consultation");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     final List<SkuDetails> skuDetailsList) {
                        // On success, every purchase button is rebound to launch a flow for a
                        // fixed index of skuDetailsList: 2 for the ad crosses, 3 for pro, 0 for
                        // order and 1 for consult. The list returned by the query decides which
                        // product each index holds.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            AdsCross1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    try{
                                        // k is set before the flow launches so the asynchronous
                                        // result callbacks know which product this purchase was
                                        // for.
                                        k = 2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(2)).build();
                                        BillingResult responseCode =mBillingClient.launchBillingFlow(Activity3.this,flowParams);
                                        // The returned code is read but not acted on. Any
                                        // exception in this listener, such as an index beyond the
                                        // list size, is swallowed.
                                        responseCode.getResponseCode();
                                        // stay and stop ads button functionality

                                    } catch (Exception ignored){}

                                }
                            });
                            AdsCross2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    try{
                                        k = 2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(2)).build();
                                        BillingResult responseCode =mBillingClient.launchBillingFlow(Activity3.this,flowParams);
                                        responseCode.getResponseCode();
                                        // stay and stop ads button functionality

                                    } catch (Exception ignored){}

                                }
                            });
                            AdsCross3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    try{
                                        k = 2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(2)).build();
                                        BillingResult responseCode =mBillingClient.launchBillingFlow(Activity3.this,flowParams);
                                        responseCode.getResponseCode();
                                        // stay and stop ads button functionality

                                    } catch (Exception ignored){}

                                }
                            });

                            Pro_Button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Reads check1 at tap time, so once a purchase sets it false
                                    // the same button opens ProFeatures without rebinding.
                                    if (check1) {
                                        try {

                                            k = 1;
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(3)).build();
                                            BillingResult responseCode = mBillingClient.launchBillingFlow(Activity3.this, flowParams);
                                            responseCode.getResponseCode();
                                            // stay and Unlock Button functionality

                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Toast.makeText(Activity3.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        if (!check1) {

                                            Intent intent = new Intent(Activity3.this, ProFeatures.class);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });

                            Pro_Button_D.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (check1) {
                                        try {

                                            k = 1;
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(3)).build();
                                            BillingResult responseCode = mBillingClient.launchBillingFlow(Activity3.this, flowParams);
                                            responseCode.getResponseCode();
                                            // stay and Unlock Button functionality

                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Toast.makeText(Activity3.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        if (!check1) {

                                            Intent intent = new Intent(Activity3.this, ProFeatures.class);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });

                            order_button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    try{
                                        k = 3;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                        BillingResult responseCode =mBillingClient.launchBillingFlow(Activity3.this,flowParams);
                                        responseCode.getResponseCode();

                                    } catch (Exception ignored){}

                                }
                            });

                            order_button_D.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    try{
                                        k = 3;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                        BillingResult responseCode =mBillingClient.launchBillingFlow(Activity3.this,flowParams);
                                        responseCode.getResponseCode();

                                    } catch (Exception ignored){}

                                }
                            });


                            Consult_Button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    try{
                                        k = 4;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                                        BillingResult responseCode =mBillingClient.launchBillingFlow(Activity3.this,flowParams);
                                        responseCode.getResponseCode();

                                    } catch (Exception ignored){}

                                }
                            });
                            Consult_Button_D.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    try{
                                        k = 4;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                                        BillingResult responseCode =mBillingClient.launchBillingFlow(Activity3.this,flowParams);
                                        responseCode.getResponseCode();

                                    } catch (Exception ignored){}

                                }
                            });

                        }
                    }
                });
    }


    /**
     * Handles the result of a purchase flow. On OK it starts an async query of owned INAPP
     * purchases, applies the k-based preference write at once, then finishes and opens
     * MainActivity. ITEM_ALREADY_OWNED applies the same writes without navigating, and
     * USER_CANCELED changes nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The query runs in the background; its callback consumes every owned purchase and
            // sets orderId to the first product ID of each, so with several purchases the last one
            // wins.
            mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                                for (Purchase purchase : list) {

                                    handlePurchase(purchase);
                                    orderId = purchase.getProducts().get(0);
                                }
                            }
                        }
                    });

            // k=2 is ad removal; the check guard writes "stop_add"=false only once, and apply
            // saves it asynchronously.
            if(k == 2) {
                if (check) {

                    //stop ads code

                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;


                }
            }

            else if(k==1){
                // k=1 is pro; commit writes "pro"=false synchronously before the screen is
                // finished below.
                if (check1) {

                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    check1 = false;


                }
            }

            else if (k==3){
                // k=3 clears the stored "diet.chart" and "info1" strings, then rereads them into
                // the fields, both as empty strings.
                SharedPreferences.Editor editor = sp2.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.commit();
                orderId1 = sp2.getString("diet.chart","");
                Info1 = sp2.getString("info1","");

            }

            else if(k==4){
                // k=4 stores the current orderId under "dietitian" along with an instruction text.
                // It rereads them with a default of " ", which applies only if the keys were
                // missing.
                SharedPreferences.Editor editor = sp3.edit();
                editor.putString("dietitian",orderId);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.commit();
                orderId  =sp3.getString("dietitian"," ");
                Info = sp3.getString("info"," ");
            }

            // Leaves this screen and opens MainActivity, so the main screen picks up the new
            // preference values.
            finish();
            Intent intent = new Intent(getApplicationContext(),MainActivity.class);
            startActivity(intent);


            // Purchases delivered directly by the callback are also passed to handlePurchase, in
            // addition to those from the query above.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }



        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Already owned means the product was bought before; the same flags are written so the
            // app reflects ownership.
            if(k == 2) {
                if (check) {

                    //stop ads code

                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;


                }

            }
            else if(k==1){
                if (check1) {


                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    check1 = false;


                }
            }
            else if (k==3){

                SharedPreferences.Editor editor = sp2.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.commit();
                orderId1 = sp2.getString("diet.chart","");
                Info1 = sp2.getString("info1","");

            }
            else if(k==4){
                SharedPreferences.Editor editor = sp3.edit();
                editor.putString("dietitian",orderId);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.commit();
                orderId  =sp3.getString("dietitian"," ");
                Info = sp3.getString("info"," ");
            }

        }
    }


    /**
     * Consumes a purchase only in the PURCHASED state, so pending purchases are skipped. Consuming
     * lets the same one-time product be bought again.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    // The debug message is logged whatever the outcome, before the response code
                    // is checked.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    // After a successful consume, the k-based preference writes repeat. For k=1
                    // and k=2 only the stored flag is written, and onStart rereads "pro" the next
                    // time the screen starts.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if(k == 2) {
                            if (check) {



                                //stop ads code

                                SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();

                            }

                        }
                        else if(k==1){
                            if (check1) {

                                //unlock pro code
                                SharedPreferences.Editor editor = sp1.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();

                            }
                        }
                        else if (k == 3){

                            SharedPreferences.Editor editor = sp2.edit();
                            editor.putString("diet.chart","");
                            editor.putString("info1","");
                            editor.commit();
                            orderId1 = sp2.getString("diet.chart","");
                            Info1 = sp2.getString("info1","");

                        }
                        else if(k==4){
                            SharedPreferences.Editor editor = sp3.edit();
                            editor.putString("dietitian",orderId);
                            editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            editor.commit();
                            orderId  =sp3.getString("dietitian"," ");
                            Info = sp3.getString("info"," ");
                        }
                    }
                }
            };

            // The listener runs when the consume request finishes, by which point k may already
            // hold a later purchase's value.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }


    /**
     * Only request code 1 is handled: it clears the stored "dietitian" and "info" strings and
     * reloads the fields. Other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(requestCode==1)
        {

            SharedPreferences.Editor editor = sp3.edit();
            editor.putString("dietitian","");
            editor.putString("info","");
            editor.commit();
            orderId  =sp3.getString("dietitian","");
            Info = sp3.getString("info","");

        }
    }

    /**
     * Rereads the pro flag before the screen becomes visible so the button artwork matches the
     * stored state, for example after returning from a purchase.
     */
    @Override
    protected void onStart() {
        sp1 = getSharedPreferences("unlock",MODE_PRIVATE);
        check1 = sp1.getBoolean("pro",true);
        if(!check1){
            Pro_Button.setBackgroundResource(R.drawable.go_to_pro_feature);
            Pro_Button_D.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
        else {
            Pro_Button.setBackgroundResource(R.drawable.unlock_pro);
            Pro_Button_D.setBackgroundResource(R.drawable.unlock_pro);
        }
        super.onStart();
    }

}
