/*
 * Screen that shows two images, banner and native ad slots, and two matching sets of action
 * buttons, and sells four in-app products through the Play Billing library: stop.ads, unlock.pro,
 * diet.chart and dietitian.consultation. Until product details load, the purchase buttons only
 * record the chosen product in purchaseKind; once loadAllSKUs succeeds it replaces their listeners
 * with ones that launch the billing flow. onPurchasesUpdated reads purchaseKind to pick which
 * grant to write to SharedPreferences, consumes purchases through handlePurchase, and after a
 * successful purchase closes this screen and opens MainActivity. The fields check and check1
 * mirror the stored stop_add and pro flags, where true means not yet bought, and onStart reloads
 * the pro flag to restyle the pro buttons. Back press opens a rating dialog when the stored rating
 * value is 3.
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
 * Implements PurchasesUpdatedListener so the billing client built in setupBillingClient reports
 * every billing flow result to onPurchasesUpdated on this activity.
 */
public class Goodfoodshelpconstipation extends Activity implements PurchasesUpdatedListener{

    ImageView imageView1,imageView2;

    /**
     * Close buttons on the three ad containers; their listeners do nothing until loadAllSKUs makes
     * them buy the stop.ads product.
     */
    LinearLayout AdsCross1,AdsCross2,AdsCross3;
    /**
     * Two copies of the four action buttons, the plain ones from the include1 layout and the _D
     * ones from include2; each pair gets the same listeners.
     */
    Button Consult_Button,order_button,contact_us_Button,Pro_Button,Consult_Button_D,order_button_D,contact_us_Button_D,Pro_Button_D;
    /**
     * Containers for the two banners and the native ad slot; they start hidden and are shown only
     * after an ad has loaded.
     */
    LinearLayout linearads1,linearads2,linearads3;
    String appname,appname1;
    /**
     * Status texts stored with the consultation and diet chart orders under keys info and info1 in
     * the orders file.
     */
    String Info,Info1;
    /**
     * Rating state from the MyPref file, key "key": 3 makes back press open the rating dialog, and
     * the dialog buttons store 4 or 0.
     */
    int rate;
    /**
     * Files: payment, MyPref, unlock, and orders, which dietChartPrefs and dietitianPrefs both
     * open.
     */
    SharedPreferences paymentPrefs,ratingPrefs,unlockPrefs,dietChartPrefs,dietitianPrefs;
    /**
     * Cached copies of stop_add and pro; true (the stored default) means not purchased, false
     * means granted.
     */
    Boolean check,check1;
    /**
     * Same object as paymentPrefs; used when writing the stop_add flag.
     */
    SharedPreferences sharedPreferencesStopAd;
    /**
     * Store page opened when the user picks the positive rating button.
     */
    String applink="https://play.google.com/store/apps/details?id=com.greenleaf.TopDietaryFibreFoodsGuide";
    /**
     * orderId holds the stored dietitian entry and is overwritten by the purchase query with a
     * product id; orderId1 holds the stored diet.chart entry.
     */
    String orderId,orderId1;
    /**
     * Launch calls on this client come only from listeners installed after setup reports OK, so
     * they run on a connected client.
     */
    BillingClient mBillingClient;
    /**
     * Rating dialog, held in a field so its button listeners can dismiss it.
     */
    AlertDialog dialog;
    /**
     * Placeholder for the native ad handed to AdMethod.ShowAds.
     */
    FrameLayout frameLayout;
    /**
     * Product targeted by the last button press: 1 unlock.pro, 2 stop.ads, 3 diet.chart, 4
     * dietitian.consultation, 0 before any press. onPurchasesUpdated and handlePurchase choose the
     * grant from it, so every purchase listener sets it before launching the flow.
     */
    int purchaseKind = 0;
    private AdView mAdView, mAdView1, mAdView2;
    /**
     * Builds the screen: reads stored purchase flags, starts the billing connection, wires buttons
     * with provisional listeners and requests ads when MainActivity allows them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodfoodshelpconstipation);

        imageView1 = findViewById(R.id.img1);
        imageView2 =findViewById(R.id.img2);
        imageView1.setImageResource(R.drawable.a1);
        imageView2.setImageResource(R.drawable.a2);
        appname=getResources().getString(R.string.app_name);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        sharedPreferencesStopAd = paymentPrefs;
        // Default true: with no stored value, ads are treated as not removed.
        check = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        // Default true means pro is locked; the pro buttons try to buy while true and open
        // ProFeatures when false.
        check1 = unlockPrefs.getBoolean("pro", true);

        // Starts the connection whose success callback calls loadAllSKUs; from then on the
        // listeners that method installs replace the provisional ones set below.
        setupBillingClient();
        appname1=getResources().getString(R.string.app_name);
        // Both order preference fields open the same orders file and differ only in the keys read
        // through them.
        dietitianPrefs =getSharedPreferences("orders", MODE_PRIVATE);
        // Empty string when no consultation order has been stored.
        orderId = dietitianPrefs.getString("dietitian", "");
        Info= dietitianPrefs.getString("info", "");
        dietChartPrefs =getSharedPreferences("orders", MODE_PRIVATE);
        orderId1 = dietChartPrefs.getString("diet.chart", "");
        Info1= dietChartPrefs.getString("info1", "");
        // Buttons are looked up inside the include1 layout; the _D set below comes from include2
        // and is wired the same way.
        Consult_Button = findViewById(R.id.include1).findViewById(R.id.Consult_Button);
        order_button =  findViewById(R.id.include1).findViewById(R.id.Order_Button);
        Pro_Button =  findViewById(R.id.include1).findViewById(R.id.Pro_Button);
        contact_us_Button =  findViewById(R.id.include1).findViewById(R.id.Contact_us);

        Consult_Button_D = findViewById(R.id.include2).findViewById(R.id.Consult_Button_D);
        order_button_D =  findViewById(R.id.include2).findViewById(R.id.Order_Button_D);
        Pro_Button_D =  findViewById(R.id.include2).findViewById(R.id.Pro_Button_D);
        contact_us_Button_D =  findViewById(R.id.include2).findViewById(R.id.Contact_us_D);

        // Provisional listener: records the diet.chart choice (kind 3) but starts no purchase
        // until loadAllSKUs replaces it.
        order_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseKind = 3;
            }
        });

        // Opens an email chooser addressed to support, with a subject naming the app and a body
        // form asking for age, height, weight, gender and the query.
        contact_us_Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@greenleaf.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App: " + getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "Dear greenleaf.example Technical Support" + "\n" + "I downloaded your App "+ getResources().getString(R.string.app_name) + " . My Details are as" + "\n" + "follows:" + "\n" + "\n" + "Age:" + "\n"+ "Height:"
                        + "\n"+"Weight:" + "\n"+"Gender (Male/Female/Other):" + "\n" + "\n" + "I have following Query:" + "\n" +"\n");
                // With no app able to handle the intent, ActivityNotFoundException is caught and
                // shown as a toast.
                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(Goodfoodshelpconstipation.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Provisional pro listener: while pro is locked it only records kind 1; once unlocked it
        // opens ProFeatures.
        Pro_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(check1){
                    try {
                        purchaseKind = 1;
                    }
                    catch (IllegalStateException e){
                        e.printStackTrace();
                        Toast.makeText(Goodfoodshelpconstipation.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                }else if(!check1){
                    Intent intent = new Intent(Goodfoodshelpconstipation.this,ProFeatures.class);
                    startActivity(intent);
                }
            }
        });

        // Provisional listener recording the dietitian.consultation choice (kind 4).
        Consult_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseKind = 4;
            }
        });

        // Second-layout copy of order_button's provisional listener.
        order_button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseKind = 3;
            }
        });

        // Same email form as contact_us_Button, for the second layout.
        contact_us_Button_D.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@greenleaf.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App: " + getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "Dear greenleaf.example Technical Support" + "\n" + "I downloaded your App "+ getResources().getString(R.string.app_name) + " . My Details are as" + "\n" + "follows:" + "\n" + "\n" + "Age:" + "\n"+ "Height:"
                        + "\n"+"Weight:" + "\n"+"Gender (Male/Female/Other):" + "\n" + "\n" + "I have following Query:" + "\n" +"\n");
                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(Goodfoodshelpconstipation.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Second-layout copy of Pro_Button's provisional listener.
        Pro_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(check1){
                    try {
                        purchaseKind = 1;
                    }
                    catch (IllegalStateException e){
                        e.printStackTrace();
                        Toast.makeText(Goodfoodshelpconstipation.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                }else if(!check1){
                    Intent intent = new Intent(Goodfoodshelpconstipation.this,ProFeatures.class);
                    startActivity(intent);
                }
            }
        });

        // Second-layout copy of Consult_Button's provisional listener.
        Consult_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseKind = 4;
            }
        });

        // The background tells whether pro is already unlocked; onStart repeats this so it
        // reflects an unlock made while the screen was in the background.
        if(!check1){
            Pro_Button.setBackgroundResource(R.drawable.go_to_pro_feature);
            Pro_Button_D.setBackgroundResource(R.drawable.go_to_pro_feature);
        }else{
            Pro_Button.setBackgroundResource(R.drawable.unlock_pro);
            Pro_Button_D.setBackgroundResource(R.drawable.unlock_pro);
        }

        // Reads 0 when the key is absent, which does not trigger the rating dialog.
        ratingPrefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate=ratingPrefs.getInt("key", 0);

        AdsCross1 =findViewById(R.id.AdsCross1);
        AdsCross2 =findViewById(R.id.AdsCross2);
        AdsCross3 =findViewById(R.id.AdsCross3);

        // The three ad containers start hidden; the ad listeners below reveal them only once an ad
        // has loaded, so no empty frame is shown.
        linearads1 =findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);

        linearads2 =findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);

        linearads3 =findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        // Empty until loadAllSKUs gives these close buttons the stop.ads purchase.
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
        // Ads are requested only when MainActivity's static showAds equals 2 and its static check
        // is true; otherwise all three containers stay hidden.
        if (MainActivity.showAds == 2 && MainActivity.check) {

            mAdView1 = findViewById(R.id.adView1);
            // Hidden until onAdLoaded; a failed load leaves both this view and linearads1 hidden.
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView1.loadAd(adRequest);
            mAdView1.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);
                }
            });
            // Second banner follows the same hide, load and reveal steps as the first, revealing
            // linearads2.
            mAdView2 = findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();

            mAdView2.loadAd(adRequest1);
            mAdView2.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);
                }
            });
            // The third slot is passed to AdMethod.ShowAds together with its container linearads3.
            frameLayout = findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(Goodfoodshelpconstipation.this, frameLayout, linearads3);
        }
    }

    /**
     * Shows a non-cancelable rating dialog whose three buttons each dismiss it, close this
     * activity and store a new rating state; both stored values, 4 and 0, differ from 3, so the
     * next back press finishes directly.
     */
    private void rateus() {
        dialog = new AlertDialog.Builder(this).create();
        // setContentView comes after show so the custom layout replaces the content the
        // AlertDialog installs when it is shown.
        dialog.show();
        dialog.setContentView(R.layout.rateus);
        // Back and outside touches cannot close the dialog; the user must pick a button.
        dialog.setCancelable(false);
        dialog.setTitle("");
        Button btn_awesome = dialog.findViewById(R.id.bawesome);
        Button btn_reasons = dialog.findViewById(R.id.breason);
        Button btn_later = dialog.findViewById(R.id.blater);
        btn_awesome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish only schedules the close, so the preference write and store intent below
                // still run.
                dialog.dismiss();
                finish();
                // 4 records that the user chose to rate the app.
                rate=4;
                ratingPrefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = ratingPrefs.edit();
                editor.putInt("key", rate);
                editor.apply();
                // Opens the store page via ACTION_VIEW on applink.
                Uri uri=Uri.parse(applink);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);

            }
        });
        btn_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
                // 0 resets the rating state.
                rate=0;
                ratingPrefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = ratingPrefs.edit();
                editor.putInt("key", rate);
                editor.apply();
            }
        });
        btn_reasons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
                // Stored as 4, the same as the positive button.
                rate=4;
                ratingPrefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = ratingPrefs.edit();
                editor.putInt("key", rate);
                editor.apply();
                // Opens an email chooser with a complaint subject and a body asking for the
                // reasons behind a lower rating.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@greenleaf.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "I Did not like your App: " + getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "Hey There! " + "\n" + "I downloaded your App "+ getResources().getString(R.string.app_name) + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");
                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(Goodfoodshelpconstipation.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows the rating dialog when rate equals 3 and otherwise closes the screen; rate comes from
     * MyPref in onCreate and the dialog buttons change it.
     */
    @Override
    public void onBackPressed()
    {
        if (rate == 3) {
            rateus();
        } else {
            finish();
        }
    }

    /**
     * Creates the client with pending purchases enabled and this activity as purchase listener,
     * then connects. Only an OK setup loads product details; a failed setup leaves the provisional
     * listeners, so the buttons then only set purchaseKind.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }
            // No action on disconnect; listeners installed by an earlier successful query stay in
            // place.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Requests details for four in-app products and, on success, rewires every purchase button to
     * launch the billing flow. Each button takes its product by position in skuDetailsList: 0
     * order buttons, 1 consult buttons, 2 ad close buttons, 3 pro buttons, the same positions
     * these ids have in skuList below.
     */
    public void loadAllSKUs() {

        List<String> skuList = new ArrayList<>();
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
                        // On any other response code or a null list, the provisional listeners
                        // from onCreate stay.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            // Each ad close button buys position 2 as kind 2, so
                            // onPurchasesUpdated writes stop_add false.
                            AdsCross1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The catch absorbs any failure, including an index past the
                                    // end of a short list; purchaseKind has already been set by
                                    // then.
                                    try {
                                        purchaseKind = 2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(2))
                                                .build();
                                        // The outcome of the purchase arrives later through
                                        // onPurchasesUpdated, not through this return value.
                                        mBillingClient.launchBillingFlow(Goodfoodshelpconstipation.this,
                                                flowParams).getResponseCode();
                                    } catch (Exception e) {
                                    }
                                }
                            });

                            AdsCross2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        purchaseKind = 2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(2))
                                                .build();
                                        mBillingClient.launchBillingFlow(Goodfoodshelpconstipation.this,
                                                flowParams).getResponseCode();
                                    } catch (Exception e) {
                                    }
                                }
                            });

                            AdsCross3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        purchaseKind = 2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(2))
                                                .build();
                                        mBillingClient.launchBillingFlow(Goodfoodshelpconstipation.this,
                                                flowParams).getResponseCode();
                                    } catch (Exception e) {
                                    }
                                }
                            });

                            // Pro buttons buy position 3 while check1 is true and open ProFeatures
                            // once it is false; only IllegalStateException is caught, with a toast
                            // asking the user to add an account.
                            Pro_Button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (check1) {
                                        try {
                                            purchaseKind = 1;
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(3))
                                                    .build();
                                            mBillingClient.launchBillingFlow(Goodfoodshelpconstipation.this,
                                                    flowParams).getResponseCode();
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Toast.makeText(Goodfoodshelpconstipation.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (!check1) {
                                        Intent intent = new Intent(Goodfoodshelpconstipation.this, ProFeatures.class);
                                        startActivity(intent);
                                    }
                                }
                            });

                            Pro_Button_D.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (check1) {
                                        try {
                                            purchaseKind = 1;
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(3))
                                                    .build();
                                            mBillingClient.launchBillingFlow(Goodfoodshelpconstipation.this,
                                                    flowParams).getResponseCode();
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Toast.makeText(Goodfoodshelpconstipation.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (!check1) {
                                        Intent intent = new Intent(Goodfoodshelpconstipation.this, ProFeatures.class);
                                        startActivity(intent);
                                    }
                                }
                            });

                            // Order buttons buy position 0 as kind 3.
                            order_button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        purchaseKind = 3;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        mBillingClient.launchBillingFlow(Goodfoodshelpconstipation.this,
                                                flowParams).getResponseCode();
                                    } catch (Exception e) {
                                    }
                                }
                            });
                            order_button_D.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        purchaseKind = 3;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        mBillingClient.launchBillingFlow(Goodfoodshelpconstipation.this,
                                                flowParams).getResponseCode();
                                    } catch (Exception e) {
                                    }
                                }
                            });

                            // Consult buttons buy position 1 as kind 4.
                            Consult_Button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        purchaseKind = 4;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(1))
                                                .build();
                                        mBillingClient.launchBillingFlow(Goodfoodshelpconstipation.this,
                                                flowParams).getResponseCode();
                                    } catch (Exception e) {
                                    }
                                }
                            });
                            Consult_Button_D.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        purchaseKind = 4;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(1))
                                                .build();
                                        mBillingClient.launchBillingFlow(Goodfoodshelpconstipation.this,
                                                flowParams).getResponseCode();
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Called by the billing client when a flow ends. On OK it queries owned purchases, stores the
     * grant chosen by purchaseKind, reopens MainActivity and consumes the delivered purchases; on
     * ITEM_ALREADY_OWNED it stores the grant only.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The query's callback is asynchronous, so the kind-4 write below stores whatever
            // orderId holds at that moment.
            mBillingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                if (purchases != null) {
                                    // Each owned purchase is consumed; with two purchases A then
                                    // B, orderId ends as the first product id of B.
                                    for (Purchase purchase : purchases) {
                                        handlePurchase(purchase);
                                        orderId = purchase.getProducts().get(0);
                                    }
                                }
                            }
                        }
                    }
            );

            // The grant follows purchaseKind, the last button pressed, not the products found in
            // the purchase list.
            if (purchaseKind == 2) {
                // check skips a rewrite when ads are already removed, and the field is cleared too
                // so later calls skip it.
                if (check) {
                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            } else if (purchaseKind == 1) {
                if (check1) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    // commit writes synchronously, so the pro flag is stored before this screen
                    // finishes; stop_add above uses apply, which writes in the background.
                    editor.commit();
                    check1 = false;
                }
            } else if (purchaseKind == 3) {
                // Kind 3 sets diet.chart and info1 to empty strings and reloads them, so orderId1
                // and Info1 become empty.
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.commit();
                orderId1 = dietChartPrefs.getString("diet.chart", "");
                Info1 = dietChartPrefs.getString("info1", "");
            } else if (purchaseKind == 4) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                // Kind 4 stores orderId as the dietitian entry plus the instruction text; the
                // reads below return these values because both keys now exist, so the " " default
                // is not used.
                editor.putString("dietitian", orderId);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.commit();
                orderId = dietitianPrefs.getString("dietitian", " ");
                Info = dietitianPrefs.getString("info", " ");
            }
            // Closes this screen and opens MainActivity once the grant is saved.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));

            // Each purchase delivered with this result is consumed; the same tokens can also reach
            // handlePurchase through the query callback above.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED
                && billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The user already owns the item: grant it again.
            if (purchaseKind == 2) {
                // Same grants as the OK branch, without consuming, finishing or opening
                // MainActivity; only ITEM_ALREADY_OWNED enters here, so cancellations and other
                // errors change nothing.
                if (check) {
                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            } else if (purchaseKind == 1) {
                if (check1) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    check1 = false;
                }
            } else if (purchaseKind == 3) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.commit();
                orderId1 = dietChartPrefs.getString("diet.chart", "");
                Info1 = dietChartPrefs.getString("info1", "");
            } else if (purchaseKind == 4) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", orderId);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.commit();
                orderId = dietitianPrefs.getString("dietitian", " ");
                Info = dietitianPrefs.getString("info", " ");
            }
        }
    }

    /**
     * Consumes a purchase in PURCHASED state so the product can be bought again, and on a
     * successful consume repeats the grant for purchaseKind. Purchases in any other state get
     * neither consume nor grant.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // The purchase token identifies which purchase to consume.
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    // The debug message is logged for every consume result, success or failure.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Handle the success of the consume operation.
                        if (purchaseKind == 2) {
                            // Unlike onPurchasesUpdated, these branches rewrite only the stored
                            // flags and leave check and check1 unchanged.
                            if (check) {
                                SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        } else if (purchaseKind == 1) {
                            if (check1) {
                                SharedPreferences.Editor editor = unlockPrefs.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();
                            }
                        } else if (purchaseKind == 3) {
                            SharedPreferences.Editor editor = dietChartPrefs.edit();
                            editor.putString("diet.chart", "");
                            editor.putString("info1", "");
                            editor.commit();
                            orderId1 = dietChartPrefs.getString("diet.chart", "");
                            Info1 = dietChartPrefs.getString("info1", "");
                        } else if (purchaseKind == 4) {
                            SharedPreferences.Editor editor = dietitianPrefs.edit();
                            // orderId here is whatever the purchase query has set by the time the
                            // consume completes.
                            editor.putString("dietitian", orderId);
                            editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            editor.commit();
                            orderId = dietitianPrefs.getString("dietitian", " ");
                            Info = dietitianPrefs.getString("info", " ");
                        }
                    }
                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Request code 1 clears the dietitian order and its info text and reloads the empty values;
     * other codes are ignored and resultCode is not checked.
     */
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data)
    {

        switch ( requestCode )
        {
            case 1 :
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", "");
                editor.putString("info", "");
                editor.commit();
                orderId = dietitianPrefs.getString("dietitian", "");
                Info = dietitianPrefs.getString("info", "");
                break;
        }
    }

    /**
     * Rereads the pro flag whenever the screen becomes visible, so the pro buttons switch look
     * after an unlock; it relies on onCreate having already found both pro buttons.
     */
    @Override
    protected void onStart() {
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = unlockPrefs.getBoolean("pro", true);
        if (!check1) {
            Pro_Button.setBackgroundResource(R.drawable.go_to_pro_feature);
            Pro_Button_D.setBackgroundResource(R.drawable.go_to_pro_feature);
        } else {
            Pro_Button.setBackgroundResource(R.drawable.unlock_pro);
            Pro_Button_D.setBackgroundResource(R.drawable.unlock_pro);
        }
        super.onStart();
    }
}
