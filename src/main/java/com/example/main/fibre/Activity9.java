/*
 * Shows a screen of five images with buttons that sell in-app items (pro unlock, ad removal, a
 * diet chart, a dietitian consultation), opens a prefilled support email, loads banner ads, and
 * asks for a rating on back press. onCreate reads saved flags from SharedPreferences, installs
 * click handlers that only record the chosen item, and starts the billing connection. Once item
 * details arrive, loadAllSKUs replaces those handlers with ones that launch the purchase flow. The
 * shared field purchaseKind records which kind of item was picked last, and onPurchasesUpdated and
 * handlePurchase read it to decide which preference to write.
 */
package com.example.main.fibre;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
 * Passing this class to the billing builder as its listener means onPurchasesUpdated receives the
 * outcome of every purchase flow launched from this screen.
 */
public class Activity9 extends Activity implements PurchasesUpdatedListener {
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;
    ImageView imageView5;
    String appname;
    /**
     * Backed by the "payment" preferences file, which holds the "stop_add" flag that adsEnabled
     * mirrors.
     */
    SharedPreferences paymentPrefs;
    /**
     * True while ads are still on. It reads as true when "stop_add" has never been written, so a
     * fresh install starts with ads enabled.
     */
    Boolean adsEnabled;
    BillingClient mBillingClient;
    /**
     * True while the pro item is not owned. It defaults to true when the "pro" key is absent and
     * is reloaded in onStart.
     */
    Boolean proLocked;
    SharedPreferences unlockPrefs;
    String appname1;
    /**
     * Order value for the dietitian consultation, loaded from key "dietitian". The purchase query
     * in onPurchasesUpdated overwrites it with a product id.
     */
    String orderId;
    /**
     * Instruction text stored under key "info" after a consultation purchase; it is empty until
     * then.
     */
    String Info;
    /**
     * Diet chart order value loaded from key "diet.chart". Every purchase path writes an empty
     * string back into it.
     */
    String orderId1;
    String Info1;
    /**
     * dietitianPrefs and dietChartPrefs both open the same "orders" file, so only the key names
     * keep the two orders apart.
     */
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    Button order_button;
    Button Consult_Button;
    Button Pro_Button;
    Button contact_us_Button;
    String applink= "https://play.google.com/store/apps/details?id=YOUR_APP_ID";
    AlertDialog dialog;
    /**
     * Counter read from key "key" in "MyPref". onBackPressed shows the rating dialog only when it
     * equals 3, and the dialog buttons rewrite it to 4 or 0.
     */
    int rate;
    SharedPreferences ratingPrefs;
    LinearLayout linearads1;
    LinearLayout linearads2;
    LinearLayout linearads3;
    //Have A Placeholder(FrameLayout) in Activity with id=fl_adplaceholder
    FrameLayout frameLayout;
    Button Consult_Button_D;
    Button order_button_D;
    Button Pro_Button_D;
    Button contact_us_Button_D;
    /**
     * These containers act as the remove-ads buttons. Their click handlers stay empty until
     * loadAllSKUs installs the purchase flow.
     */
    LinearLayout AdsCross1;
    LinearLayout AdsCross2;
    LinearLayout AdsCross3;

    /**
     * mAdView is declared but never assigned here. Only mAdView1 and mAdView2 are loaded, and only
     * when the ad condition in onCreate holds.
     */
    private AdView mAdView,mAdView1,mAdView2;
    AlertDialog dialog1,dialog2;
    /**
     * The value stays 0 until some button is pressed. With 0, onPurchasesUpdated matches none of
     * its branches but still closes the screen on an OK result.
     */
    int purchaseKind=0; //1 Purchase Pro Features, 2 Purchase Remove Ads, 3 Purchase Diet Chart, 4 Purchase Dietitian Consultation


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_9);

        imageView1=findViewById(R.id.img1);
        imageView2=findViewById(R.id.img2);
        imageView3=findViewById(R.id.img3);
        imageView4=findViewById(R.id.img4);
        imageView5=findViewById(R.id.img5);
        imageView1.setImageResource(R.drawable.imgk1);
        imageView2.setImageResource(R.drawable.imgk2);
        imageView3.setImageResource(R.drawable.imgk3);
        imageView4.setImageResource(R.drawable.imgk4);
        imageView5.setImageResource(R.drawable.imgk5);

        appname= getResources().getString(R.string.app_name);

        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Reads ad and pro state before any button is wired, because the Pro handlers and the
        // image choice below depend on proLocked.
        adsEnabled = paymentPrefs.getBoolean("stop_add",true);

        unlockPrefs=getSharedPreferences("unlock",Context.MODE_PRIVATE);
        proLocked=unlockPrefs.getBoolean("pro",true);


        // The connection is asynchronous. Until it reports OK and item details load, the purchase
        // buttons set below only record purchaseKind and open no purchase screen.
        setupBillingClient();


        appname1= getResources().getString(R.string.app_name);

        dietitianPrefs=getSharedPreferences("orders",Context.MODE_PRIVATE);
        // The empty-string default means "no saved order" for both the dietitian and diet chart
        // values.
        orderId=dietitianPrefs.getString("dietitian","");
        Info=dietitianPrefs.getString("info","");

        dietChartPrefs=getSharedPreferences("orders",Context.MODE_PRIVATE);
        orderId1=dietChartPrefs.getString("diet.chart","");
        Info1=dietChartPrefs.getString("info1","");

        // The same four buttons appear in two included layouts, include1 and include2. Each pair
        // is wired identically, and the _D variants come from include2.
        Consult_Button=findViewById(R.id.include1).findViewById(R.id.Consult_Button);
        order_button=findViewById(R.id.include1).findViewById(R.id.Order_Button);
        Pro_Button=findViewById(R.id.include1).findViewById(R.id.Pro_Button);
        contact_us_Button=findViewById(R.id.include1).findViewById(R.id.Contact_us);

        Consult_Button_D=findViewById(R.id.include2).findViewById(R.id.Consult_Button_D);
        order_button_D=findViewById(R.id.include2).findViewById(R.id.Order_Button_D);
        Pro_Button_D=findViewById(R.id.include2).findViewById(R.id.Pro_Button_D);
        contact_us_Button_D=findViewById(R.id.include2).findViewById(R.id.Contact_us_D);

        // Placeholder handler: it only stores the item kind. loadAllSKUs later replaces it with
        // one that starts the diet chart purchase.
        order_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseKind=3;
            }
        });

        contact_us_Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. The
                // recipient, a subject carrying the app name, and a body with blank Age, Height,
                // Weight and Gender lines are passed as extras.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@greenleaf.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App: "+getResources().getString(R.string.app_name));
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear Greenleaf Technical Support"+"\nI downloaded your App "+getResources().getString(R.string.app_name)+" . My Details are as\n" +
                        "follows:"+"\n\nAge:"+"\nHeight:"+"\nWeight:"+"\nGender (Male/Female/Other):"+"\n\nI have following Query:\n\n");
                // A missing email app raises ActivityNotFoundException. It is caught and ignored,
                // so the tap simply does nothing.
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {

                }
            }});


        Pro_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // proLocked is read at click time, not when the handler is created. After onStart
                // reloads an unlocked state, the same button opens ProFeatures instead.
                if (proLocked){
                    try {
                        purchaseKind=1;

                    }catch (IllegalStateException e){
                        e.printStackTrace();
                        Toast.makeText(Activity9.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }

                }else if (!proLocked){

                    Intent obj=new Intent(Activity9.this,ProFeatures.class);
                    startActivity(obj);
                }

            }
        });

        // Placeholder for the consultation purchase; it is replaced in loadAllSKUs with a handler
        // that launches the billing flow for index 1.
        Consult_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseKind=4;
            }
        });

        order_button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseKind=3;
            }
        });

        contact_us_Button_D.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@greenleaf.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App: "+getResources().getString(R.string.app_name));
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear Greenleaf Technical Support"+"\nI downloaded your App "+getResources().getString(R.string.app_name)+" . My Details are as\n" +
                        "follows:"+"\n\nAge:"+"\nHeight:"+"\nWeight:"+"\nGender (Male/Female/Other):"+"\n\nI have following Query:\n\n");
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {

                }
            }});


        Pro_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (proLocked){
                    try {
                        purchaseKind=1;

                    }catch (IllegalStateException e){
                        e.printStackTrace();
                        Toast.makeText(Activity9.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }

                }else if (!proLocked){

                    Intent obj=new Intent(Activity9.this,ProFeatures.class);
                    startActivity(obj);
                }

            }
        });

        Consult_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseKind=4;
            }
        });


        // The button image reflects lock state: go_to_pro_feature once unlocked, unlock_pro while
        // locked. onStart repeats the same choice so the image updates after a purchase.
        if (proLocked==false){
            Pro_Button.setBackgroundResource(R.drawable.go_to_pro_feature);
            Pro_Button_D.setBackgroundResource(R.drawable.go_to_pro_feature);
        } else if (proLocked==true){
            Pro_Button.setBackgroundResource(R.drawable.unlock_pro);
            Pro_Button_D.setBackgroundResource(R.drawable.unlock_pro);
        }

        ratingPrefs = getSharedPreferences(
                "MyPref", Context.MODE_PRIVATE);
        // Defaults to 0 when the counter was never saved, which skips the rating dialog on back
        // press.
        rate = ratingPrefs.getInt("key", 0);

        AdsCross1=findViewById(R.id.AdsCross1);
        AdsCross2=findViewById(R.id.AdsCross2);
        AdsCross3=findViewById(R.id.AdsCross3);

        // All three ad containers start hidden. They are shown only from an ad-loaded callback, so
        // a failed or skipped request leaves no empty space.
        linearads1=findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);
        linearads2=findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3=findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // These handlers do nothing until loadAllSKUs swaps in the remove-ads purchase flow.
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


        {
            // Ads load only when MainActivity's static showAds equals 2 and its check flag is
            // true. Otherwise every ad container stays GONE for the life of the screen.
            if (MainActivity.showAds == 2&&MainActivity.check) {

                //ADS 1
                mAdView1 = findViewById(R.id.adView1);
                // The banner is hidden before loading. onAdLoaded then reveals both the banner and
                // its container linearads1 together.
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


                //ADS 2

                mAdView2 = findViewById(R.id.adView2);
                // The second banner follows the same hide, load and reveal-on-load pattern, paired
                // with container linearads2.
                mAdView2.setVisibility(View.GONE);
                AdRequest adRequest2 = new AdRequest.Builder().build();
                mAdView2.loadAd(adRequest2);

                mAdView2.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mAdView2.setVisibility(View.VISIBLE);
                        linearads2.setVisibility(View.VISIBLE);
                    }
                });

                //ADS 3



                //Initialise FrameLayout
                frameLayout = findViewById(R.id.fl_adplaceholder);
                // The third slot is handed to AdMethod.ShowAds with the fl_adplaceholder frame and
                // the linearads3 container it may reveal.
                AdMethod.ShowAds(Activity9.this, frameLayout,linearads3);



            }
        }

    }

    @Override
    public void onBackPressed() {
        // Only a counter of exactly 3 prompts for a rating; any other value closes the screen
        // directly. The dialog's buttons finish the activity themselves.
        if (rate == 3) {
            rateus();
        }else {
            finish();
        }
    }

    /**
     * Builds a non-cancelable dialog from the rateus layout, so the user must pick one of its
     * three buttons. Each button dismisses the dialog, finishes the activity, saves a new counter
     * value, and may then open another screen.
     */
    private void rateus() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Activity9.this);
        dialog = builder.create();
        dialog.show();
        // The custom layout is set after show, and the three findViewById calls below depend on it
        // being in place first.
        dialog.setContentView(R.layout.rateus);
        dialog.setCancelable(false);
        dialog.setTitle("");
        Button bawesome = dialog.findViewById(R.id.bawesome);
        Button breason = dialog.findViewById(R.id.breason);
        Button blater = dialog.findViewById(R.id.blater);

        bawesome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // finish only schedules the close, so startActivity below still runs and opens the
                // store page.
                finish();
                // Saving 4 moves the counter off 3, so onBackPressed stops showing the dialog
                // while the value stays 4.
                rate=4;
                ratingPrefs = getSharedPreferences(
                        "MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = ratingPrefs.edit();
                editor.putInt("key", rate);
                editor.apply();
                Uri uri = Uri.parse(applink);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        blater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
                // "Later" stores 0, which returns the counter to its default and skips the dialog
                // on the next back press.
                rate=0;
                ratingPrefs = getSharedPreferences(
                        "MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = ratingPrefs.edit();
                editor.putInt("key", rate);
                editor.apply();

            }
        });

        breason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
                // Choosing to give a reason also stores 4, then opens an email with a subject and
                // body asking for feedback.
                rate=4;
                ratingPrefs = getSharedPreferences(
                        "MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = ratingPrefs.edit();
                editor.putInt("key", rate);
                editor.apply();

                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@greenleaf.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "I Did not like your App: "+
                        getResources().getString(R.string.app_name));
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Hey There! " +
                        "\nI downloaded your App "+getResources().getString(R.string.app_name)
                        +" and it doesn’t merit a 5 star rating " +
                        "from me due to following reasons. Please help:");
                // Unlike the contact buttons, a missing email client here shows a toast instead of
                // failing silently.
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(Activity9.this,
                            "There are no email clients installed.",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Pending purchases are enabled and this activity is the listener. startConnection returns at
     * once and reports its result on the callback.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // SKU details load only on an OK setup result. On any other code, or on disconnect
                // (whose handler is empty), the placeholder click handlers remain and no
                // reconnection is attempted.
                if (billingResult.getResponseCode() ==
                        BillingClient.BillingResponseCode.OK) {

                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });


    }

    public void loadAllSKUs() {
        // Four in-app product ids are requested in one query. The handlers below select entries
        // from the returned list by position, 0 through 3.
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
                        // Purchase handlers are installed only when the query succeeds with a
                        // non-null list. Each one captures the final skuDetailsList.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                && skuDetailsList != null) {


                            // Uses entry 2 of the details list for remove ads. If the list has
                            // fewer entries, get throws, and the catch-all leaves the tap without
                            // effect.
                            AdsCross1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        purchaseKind=2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(2))
                                                .build();
                                        // The response code is read but discarded. The purchase
                                        // result arrives later through onPurchasesUpdated.
                                        mBillingClient.launchBillingFlow(Activity9.this, flowParams).getResponseCode();

                                    } catch (Exception e) {
                                    }
                                }
                            });

                            AdsCross2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        purchaseKind=2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(2))
                                                .build();

                                        mBillingClient.launchBillingFlow(Activity9.this, flowParams).getResponseCode();

                                    } catch (Exception e) {
                                    }
                                }
                            });

                            AdsCross3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        purchaseKind=2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(2))
                                                .build();

                                        mBillingClient.launchBillingFlow(Activity9.this, flowParams).getResponseCode();

                                    } catch (Exception e) {
                                    }
                                }
                            });

                            // Replaces the onCreate handler and uses entry 3 for the pro unlock.
                            // If proLocked is already false at click time, it opens ProFeatures
                            // instead.
                            Pro_Button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (proLocked){
                                        try {
                                            purchaseKind=1;
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(3))
                                                    .build();

                                            mBillingClient.launchBillingFlow(Activity9.this, flowParams).getResponseCode();

                                        }catch (IllegalStateException e){
                                            e.printStackTrace();
                                            Toast.makeText(Activity9.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }

                                    }else if (!proLocked) {

                                        Intent obj=new Intent(Activity9.this,ProFeatures.class);
                                        startActivity(obj);

                                    }
                                }
                            });


                            Pro_Button_D.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (proLocked){
                                        try {
                                            purchaseKind=1;
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(3))
                                                    .build();

                                            mBillingClient.launchBillingFlow(Activity9.this, flowParams).getResponseCode();

                                        }catch (IllegalStateException e){
                                            e.printStackTrace();
                                            Toast.makeText(Activity9.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }

                                    }else if (!proLocked) {

                                        Intent obj=new Intent(Activity9.this,ProFeatures.class);
                                        startActivity(obj);

                                    }
                                }
                            });



                            // The diet chart button uses entry 0 and sets purchaseKind 3 before
                            // launching.
                            order_button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        purchaseKind=3;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();

                                        mBillingClient.launchBillingFlow(Activity9.this, flowParams).getResponseCode();

                                    } catch (Exception e) {
                                    }
                                }
                            });

                            order_button_D.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        purchaseKind=3;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();

                                        mBillingClient.launchBillingFlow(Activity9.this, flowParams).getResponseCode();

                                    } catch (Exception e) {
                                    }
                                }
                            });


                            // The consultation button uses entry 1 and sets purchaseKind 4 before
                            // launching.
                            Consult_Button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        purchaseKind=4;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(1))
                                                .build();
                                        mBillingClient.launchBillingFlow(Activity9.this, flowParams).getResponseCode();

                                    } catch (Exception e) {
                                    }
                                }
                            });


                            Consult_Button_D.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        purchaseKind=4;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(1))
                                                .build();
                                        mBillingClient.launchBillingFlow(Activity9.this, flowParams).getResponseCode();

                                    } catch (Exception e) {
                                    }
                                }
                            });



                        }
                    }
                });
    }


    /**
     * On OK it starts an asynchronous owned-purchases query, applies the preference change
     * matching purchaseKind, closes this screen, opens MainActivity, and consumes the reported
     * purchases. ITEM_ALREADY_OWNED applies only the preference change. Every other code, such as
     * a cancel, does nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {



                // This callback runs after the code below it. Its writes to orderId can land after
                // the purchaseKind 4 branch has already stored orderId.
                mBillingClient.queryPurchasesAsync(
                       QueryPurchasesParams.newBuilder()
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build(),
                        new PurchasesResponseListener() {
                            @Override
                            public void onQueryPurchasesResponse(
                                    BillingResult billingResult,
                                    List<Purchase> purchases) {
                                if (billingResult.getResponseCode() ==
                                        BillingClient.BillingResponseCode.OK
                                        && purchases != null) {
                                    for (Purchase purchase : purchases) {
                                        handlePurchase(purchase);
                                        // orderId takes the first product id of each purchase.
                                        // With several purchases, the last one in the list wins.
                                        orderId=purchase.getProducts().get(0);
                                    }
                                }
                            }
                        }
                );


                // Each branch checks the in-memory flag first, so an item already recorded is not
                // written again. Example: with purchaseKind 2 and adsEnabled true, "stop_add"
                // becomes false and adsEnabled is set to false.
                if (purchaseKind==2){

                    if (adsEnabled) {
                        SharedPreferences.Editor editor = paymentPrefs.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                        adsEnabled = false;
                    }

                } else if (purchaseKind==1){

                    if (proLocked) {
                        SharedPreferences.Editor editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        // commit writes synchronously here, while the ads branch uses apply, which
                        // writes in the background.
                        editor.commit();
                        proLocked = false;
                    }

                } else if (purchaseKind==3){


                    // The diet chart branch writes empty strings to both keys and reloads them, so
                    // orderId1 and Info1 end up empty.
                    SharedPreferences.Editor editor = dietChartPrefs.edit();
                    editor.putString("diet.chart","");
                    editor.putString("info1","");
                    editor.commit();
                    orderId1=dietChartPrefs.getString("diet.chart","");
                    Info1=dietChartPrefs.getString("info1","");



                }  else if (purchaseKind==4){

                    SharedPreferences.Editor editor = dietitianPrefs.edit();
                    // Stores whatever orderId holds at this moment along with the instruction
                    // text. Reloading with a single-space default only matters if a key is
                    // missing.
                    editor.putString("dietitian",orderId);
                    editor.putString("info","you need to email this order number to our support team." +
                            "Please press following Button to send us your order number :-");
                    editor.commit();
                    orderId=dietitianPrefs.getString("dietitian"," ");
                    Info=dietitianPrefs.getString("info"," ");
                }

                // The screen is closed and MainActivity opened before the loop below consumes
                // purchases. Consumption results therefore arrive while this activity is
                // finishing.
                finish();
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                // Each purchase from this callback is passed to handlePurchase. The query callback
                // above also calls handlePurchase on the owned purchases it finds.
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);

                }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {


            // The already-owned case updates preferences and flags for the recorded purchaseKind,
            // but it neither consumes anything nor leaves the screen.
            if (purchaseKind==2){

                if (adsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    adsEnabled = false;
                }

            } else if (purchaseKind==1){

                if (proLocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    proLocked = false;
                }

            } else if (purchaseKind==3){


                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.commit();
                orderId1=dietChartPrefs.getString("diet.chart","");
                Info1=dietChartPrefs.getString("info1","");



            }  else if (purchaseKind==4){

                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", orderId);
                editor.putString("info","you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                editor.commit();
                orderId=dietitianPrefs.getString("dietitian"," ");
                Info=dietitianPrefs.getString("info"," ");
            }

        }

    }

    /**
     * Only purchases in the PURCHASED state are consumed; pending ones are skipped. Consuming
     * makes the item buyable again, and on an OK consume result the purchaseKind preference change
     * is applied once more.
     */
    void handlePurchase(Purchase purchase) {

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Grant entitlement to the user.

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    // The consume result's debug message is logged under the tag "ContentValues"
                    // whatever the response code.
                    Log.i("ContentValues", billingResult.getDebugMessage());

                    if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){

                        if (purchaseKind==2){

                            // This path writes the preferences but leaves the adsEnabled and
                            // proLocked fields unchanged. Those fields are reloaded from
                            // preferences only in onCreate, and for proLocked also in onStart.
                            if (adsEnabled) {
                                SharedPreferences.Editor editor = paymentPrefs.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();

                            }

                        } else if (purchaseKind==1){

                            if (proLocked) {
                                SharedPreferences.Editor editor = unlockPrefs.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();

                            }

                        } else if (purchaseKind==3){


                            SharedPreferences.Editor editor = dietChartPrefs.edit();
                            editor.putString("diet.chart","");
                            editor.putString("info1","");
                            editor.commit();
                            orderId1=dietChartPrefs.getString("diet.chart","");
                            Info1=dietChartPrefs.getString("info1","");



                        }  else if (purchaseKind==4){

                            SharedPreferences.Editor editor = dietitianPrefs.edit();
                            editor.putString("dietitian", orderId);
                            editor.putString("info","you need to email this order number to our support team." +
                                    "Please press following Button to send us your order number :-");
                            editor.commit();
                            orderId=dietitianPrefs.getString("dietitian"," ");
                            Info=dietitianPrefs.getString("info"," ");
                        }

                    }
                }
            };

            // Consumption is asynchronous, and the listener above runs when Play Billing replies.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)  {


        // Request code 1 clears the saved dietitian order and its info text, then reloads both as
        // empty. The result code and data are ignored.
        if (requestCode==1) {

            SharedPreferences.Editor editor = dietitianPrefs.edit();
            editor.putString("dietitian","");
            editor.putString("info","");
            editor.commit();
            orderId=dietitianPrefs.getString("dietitian","");
            Info=dietitianPrefs.getString("info","");
            return;
        }

    }


    @Override
    protected void onStart() {

        // proLocked is reloaded on every start because a purchase made while the screen was away
        // may have changed "pro". The Pro button images are then refreshed to match.
        unlockPrefs=getSharedPreferences("unlock",Context.MODE_PRIVATE);
        proLocked=unlockPrefs.getBoolean("pro",true);

        if (proLocked==false){
            Pro_Button.setBackgroundResource(R.drawable.go_to_pro_feature);
            Pro_Button_D.setBackgroundResource(R.drawable.go_to_pro_feature);
        } else if (proLocked==true){
            Pro_Button.setBackgroundResource(R.drawable.unlock_pro);
            Pro_Button_D.setBackgroundResource(R.drawable.unlock_pro);
        }

        // super.onStart runs last, after the preference read and button updates.
        super.onStart();
    }


}
