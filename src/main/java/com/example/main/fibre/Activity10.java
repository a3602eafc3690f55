/*
 * Shows a screen with four images, contact-by-email buttons, paid items and optional ads, and
 * sells four in-app items through the Play Billing library. onCreate reads ownership flags from
 * SharedPreferences, starts the billing connection and sets first click listeners that only record
 * which item was chosen in pendingPurchaseKind. Once the connection succeeds, loadAllSKUs looks up
 * the items and replaces those listeners with ones that launch the purchase flow.
 * onPurchasesUpdated and the consume callback in handlePurchase read pendingPurchaseKind to decide
 * which preference to write, so each purchase result depends on the last button tapped. Pressing
 * back opens a rating dialog only when the stored rating value is 3.
 */
package com.example.main.fibre;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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

public class Activity10 extends Activity implements PurchasesUpdatedListener {
    /**
     * Each button exists twice, once inside the include1 layout and once inside include2; both
     * copies of a pair get the same behaviour.
     */
    Button Consult_Button,contact_us_Button,Pro_Button,order_button;
    Button Consult_Button_D,contact_us_Button_D,Pro_Button_D,order_button_D;
    ImageView imageView1,imageView2,imageView3,imageView4;
    ImageView imageView5,imageView6,imageView7,imageView8,imageView9,imageView10;
    /**
     * Info and Info1 hold the message texts kept in the "orders" preferences for the consultation
     * and the diet chart.
     */
    String Info,appname;
    /**
     * Inverted ownership flags that default to true: check mirrors "stop_add" in "payment" and
     * check1 mirrors "pro" in "unlock". true means the item is not bought yet, and false means it
     * is.
     */
    Boolean check,check1;
    /**
     * sp2 and sp3 both open the same "orders" file; they differ only in which keys each is used
     * for.
     */
    SharedPreferences sp,sp1,sp2,sp3,pref1;

    AlertDialog dialog;
    /**
     * Store listing that the rating dialog's Awesome button opens.
     */
    String applink="https://play.google.com/store/apps/details?id=com.example.fibreguide";
    /**
     * Stored under "key" in "MyPref". onBackPressed opens the rating dialog only when it equals 3,
     * and rateus stores 4 or 0.
     */
    int rate;
    /**
     * orderId1 and Info1 mirror the "diet.chart" and "info1" keys. orderId mirrors "dietitian", or
     * holds a product id from the latest purchase query.
     */
    String Info1,appname1,orderId1;
    String orderId;

    /**
     * Created in setupBillingClient with this activity as its PurchasesUpdatedListener, so every
     * purchase result arrives in onPurchasesUpdated.
     */
    BillingClient mBillingClient;
    //FrameLayout
    FrameLayout frameLayout;
    private AdView mAdView1,mAdView2;
    /**
     * Refers to the same preferences object as pref1 ("payment"), so writes through it change what
     * check was read from.
     */
    SharedPreferences sharedPreferencesStopAd;
    /**
     * The AdsCross rows are the tap targets that buy the stop.ads item once the item details have
     * loaded. The linearads rows are the ad containers, hidden until an ad shows.
     */
    LinearLayout AdsCross1,AdsCross2,AdsCross3;
    LinearLayout linearads1,linearads2,linearads3;

    /**
     * Which item the user last chose: 0 none yet, 1 pro unlock, 2 stop ads, 3 diet chart, 4
     * dietitian consultation. Click listeners set it before a purchase starts, and every purchase
     * callback branches on it. The value is not reset after a purchase, so a later result is
     * applied to whatever was chosen last.
     */
    int pendingPurchaseKind = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_10);

        imageView1 = findViewById(R.id.img1);
        imageView2 = findViewById(R.id.img2);
        imageView3 = findViewById(R.id.img3);
        imageView4 = findViewById(R.id.img4);

        imageView1.setImageResource(R.drawable.imgt1);
        imageView2.setImageResource(R.drawable.imgt2);
        imageView3.setImageResource(R.drawable.imgt3);
        imageView4.setImageResource(R.drawable.imgt4);

        appname=getResources().getString(R.string.app_name);
        pref1=getSharedPreferences("payment", Context.MODE_PRIVATE);
        // A missing key reads as true, i.e. ads not yet removed.
        check=pref1.getBoolean("stop_add", true);
        sharedPreferencesStopAd = pref1;
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        // A missing key reads as true, i.e. pro not yet bought. The same read is repeated in
        // onStart.
        check1 = sp1.getBoolean("pro",true);

        // The connection finishes asynchronously, so the listeners set further down act only until
        // loadAllSKUs replaces them with purchase-launching ones.
        setupBillingClient();

        appname1=getResources().getString(R.string.app_name);

        //This is For consulting Diet chart And dietitian Saving Info in to Sheredpreferences.....
        sp3 = getSharedPreferences("orders", Context.MODE_PRIVATE);
        // Loaded once here. onPurchasesUpdated, the consume callback and onActivityResult refresh
        // these fields after each write.
        orderId= sp3.getString("dietitian","");
        Info=sp3.getString("info","");

        sp2 = getSharedPreferences("orders", Context.MODE_PRIVATE);
        orderId1= sp2.getString("diet.chart","");
        Info1=sp2.getString("info1","");

        //Button.......................................................................................
        Consult_Button = findViewById(R.id.include1).findViewById(R.id.Consult_Button);
        order_button= findViewById(R.id.include1).findViewById(R.id.Order_Button);
        Pro_Button= findViewById(R.id.include1).findViewById(R.id.Pro_Button);
        contact_us_Button = findViewById(R.id.include1).findViewById(R.id.Contact_us);

        Consult_Button_D = findViewById(R.id.include2).findViewById(R.id.Consult_Button_D);
        order_button_D= findViewById(R.id.include2).findViewById(R.id.Order_Button_D);
        Pro_Button_D= findViewById(R.id.include2).findViewById(R.id.Pro_Button_D);
        contact_us_Button_D = findViewById(R.id.include2).findViewById(R.id.Contact_us_D);

        order_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until item details have loaded, a tap only records the chosen kind and starts no
                // purchase.
                pendingPurchaseKind = 3;
            }
        });

        contact_us_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a bare mailto: Uri limits the chooser to email apps. The body
                // is a template with blank fields for the user to fill in.
                Intent intent=new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@fibreguide.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App: "+getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "Dear" +
                        " fibreguide.example Technical Support" +
                        "\nI downloaded your App "+ getResources().getString(R.string.app_name)+" . My Details are as" +
                        "\nfollows:"+
                        "\n\nAge:"+
                        "\nHeight:"+
                        "\nWeight:"+
                        "\nGender (Male/Female/Other):"+
                        "\n\nI have following Query:\n\n");
                // If no email app exists the exception is swallowed, so the tap does nothing
                // visible. The rating dialog's Reason button shows a toast in the same case.
                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                }catch (ActivityNotFoundException e){

                }
            }
        });
        Pro_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check1 true means pro is not owned, so the tap records a pro purchase. Otherwise
                // the already unlocked ProFeatures screen opens.
                if (check1){
                    try {
                        pendingPurchaseKind = 1;

                    }catch (IllegalStateException e){
                        e.printStackTrace();
                        Toast.makeText(Activity10.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }

                }else if(!check1){
                    Intent intent=new Intent(Activity10.this,ProFeatures.class);
                    startActivity(intent);
                }
            }
        });
        Consult_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingPurchaseKind = 4;
            }
        });
        //second button.................
        order_button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingPurchaseKind = 3;
            }
        });

        contact_us_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@fibreguide.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App: "+getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "Dear" +
                        " fibreguide.example Technical Support" +
                        "\nI downloaded your App "+ getResources().getString(R.string.app_name)+" . My Details are as" +
                        "\nfollows:"+
                        "\n\nAge:"+
                        "\nHeight:"+
                        "\nWeight:"+
                        "\nGender (Male/Female/Other):"+
                        "\n\nI have following Query:\n\n");
                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                }catch (ActivityNotFoundException e){

                }
            }
        });
        Pro_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check1){
                    try {
                        pendingPurchaseKind = 1;
                    }catch (IllegalStateException e){
                        e.printStackTrace();
                        Toast.makeText(Activity10.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                }else if(!check1){
                    Intent intent=new Intent(Activity10.this,ProFeatures.class);
                    startActivity(intent);
                }
            }
        });
        Consult_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingPurchaseKind = 4;
            }
        });

        // The background shows whether tapping Pro buys the unlock or opens the pro features.
        // onStart repeats this so the look follows later purchases.
        if (!check1){
            Pro_Button.setBackgroundResource(R.drawable.go_to_pro_feature);
            Pro_Button_D.setBackgroundResource(R.drawable.go_to_pro_feature);
        }else {
            Pro_Button.setBackgroundResource(R.drawable.unlock_pro);
            Pro_Button_D.setBackgroundResource(R.drawable.unlock_pro);
        }

        //RateUs...........................................................................................
        sp = getSharedPreferences("MyPref", MODE_PRIVATE);
        // 0 is read when no rating answer has been stored.
        rate=sp.getInt("key", 0);
        //stop ads.................................................................
        AdsCross1=findViewById(R.id.AdsCross1);
        AdsCross2=findViewById(R.id.AdsCross2);
        AdsCross3=findViewById(R.id.AdsCross3);

        linearads1=findViewById(R.id.linearads1);
        // All three ad containers start hidden and are shown only after an ad has loaded into
        // them.
        linearads1.setVisibility(View.GONE);
        linearads2=findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3=findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        //code for stop ads click listeners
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

        //code for stop ads
        if (MainActivity.showAds == 2) {
            if (MainActivity.check) {
                //ad1
                mAdView1 = findViewById(R.id.adView1);
                // The view stays hidden while loading, and onAdLoaded reveals both the view and
                // its container, so an ad that fails to load leaves no empty space.
                mAdView1.setVisibility(View.GONE);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView1.loadAd(adRequest);
                mAdView1.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mAdView1.setVisibility(View.VISIBLE);
                        linearads1.setVisibility(View.VISIBLE);
                    }
                });
                //ad2
                mAdView2 = findViewById(R.id.adView2);
                mAdView2.setVisibility(View.GONE);
                AdRequest adRequest2 = new AdRequest.Builder().build();
                mAdView2.loadAd(adRequest2);
                mAdView2.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mAdView2.setVisibility(View.VISIBLE);
                        linearads2.setVisibility(View.VISIBLE);
                    }
                });
                //FrameLayout
                frameLayout=findViewById(R.id.fl_adplaceholder);
                AdMethod.ShowAds(Activity10.this,frameLayout,linearads3);
            }
        }
    }

    /**
     * Rating dialog that is not cancelable, so the user must pick one of three buttons. Each
     * button dismisses the dialog, finishes this activity and stores a rating value: Awesome and
     * Reason store 4, Later stores 0. Since none of these is 3, back presses stop opening the
     * dialog after any answer. finish() only schedules closing, so the intents started afterwards
     * still launch.
     */
    private void rateus() {
        dialog=new AlertDialog.Builder(Activity10.this).create();
        dialog.show();
        // The custom layout is set after show() because AlertDialog installs its own content when
        // first shown, which would replace a view set earlier.
        dialog.setContentView(R.layout.rateus);
        dialog.setCancelable(false);
        dialog.setTitle("");
        Button Awesome = dialog.findViewById(R.id.bawesome);
        Button Reason = dialog.findViewById(R.id.breason);
        Button Later = dialog.findViewById(R.id.blater);

        Awesome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
                rate=4;
                sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", rate);
                editor.apply();
                Uri uri = Uri.parse(applink);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Opens the store listing with ACTION_VIEW. No ActivityNotFoundException handling
                // is done here, unlike the email buttons.
                startActivity(goToMarket);
            }
        });

        Later.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
                rate=0;
                sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", rate);
                editor.apply();
            }
        });

        Reason.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
                rate=4;
                sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", rate);
                editor.apply();

                // Same email pattern as the contact buttons, but with a complaint template and a
                // toast when no email app is installed.
                Intent intent = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
                intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@fibreguide.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "I Did not like your App: "+getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App "+getResources().getString(R.string.app_name)+" and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:");
                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Activity10.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Does not call super. It either shows the rating dialog, whose buttons finish the activity,
     * or finishes directly.
     */
    @Override
    public void onBackPressed() {

        if (rate==3){
            rateus();
        }else {
            finish();
        }
    }

    /**
     * enablePendingPurchases is required by the billing library before build(). Passing this as
     * listener routes purchase results to onPurchasesUpdated.
     */
    private void setupBillingClient() {
        // Establish connection to billing client.
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                // Item details are requested only on a successful connection. A failed setup or a
                // later disconnect is ignored, so the buttons keep their placeholder listeners.
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready.
                    // Load all SKUs
                    loadAllSKUs();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
    /**
     * Requests details for four one-time (INAPP) items and, on success, rewires every paid button
     * to launch the billing flow. Each listener picks its item by position in the returned list,
     * and the index matches that id's position in skuList: 0 diet.chart for order, 1
     * dietitian.consultation for consult, 2 stop.ads for the AdsCross rows, 3 unlock.pro for Pro.
     * This relies on the result holding all four items in request order.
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
                        // Process the result
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            //AdsCross1,AdsCross2,AdsCross3
                            AdsCross1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // The kind is recorded before launching, so
                                        // onPurchasesUpdated and the consume callback know which
                                        // unlock to apply.
                                        pendingPurchaseKind = 2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(2))
                                                .build();
                                        BillingResult responseCode = mBillingClient.launchBillingFlow(Activity10.this, flowParams);
                                        responseCode.getResponseCode();
                                    }catch (Exception e){

                                    }
                                }
                            });
                            AdsCross2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        pendingPurchaseKind = 2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(2))
                                                .build();
                                        BillingResult responseCode = mBillingClient.launchBillingFlow(Activity10.this, flowParams);
                                        responseCode.getResponseCode();
                                    }catch (Exception e){

                                    }
                                }
                            });
                            AdsCross3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        pendingPurchaseKind = 2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(2))
                                                .build();
                                        BillingResult responseCode = mBillingClient.launchBillingFlow(Activity10.this, flowParams);
                                        responseCode.getResponseCode();
                                    }catch (Exception e){

                                    }
                                }
                            });
                            //Pro_Button,Pro_Button_D
                            Pro_Button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same ownership test as in onCreate. Here only
                                    // IllegalStateException is caught and reported with a toast
                                    // asking the user to add an account.
                                    if (check1){
                                        try {
                                            pendingPurchaseKind = 1;

                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(3))
                                                    .build();
                                            BillingResult responseCode = mBillingClient.launchBillingFlow(Activity10.this, flowParams);
                                            responseCode.getResponseCode();
                                        }catch (IllegalStateException e){
                                            e.printStackTrace();
                                            Toast.makeText(Activity10.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }
                                    }else if (!check1){
                                        Intent intent=new Intent(Activity10.this,ProFeatures.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                            Pro_Button_D.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (check1){
                                        try {
                                            pendingPurchaseKind = 1;

                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(3))
                                                    .build();
                                            BillingResult responseCode = mBillingClient.launchBillingFlow(Activity10.this, flowParams);
                                            responseCode.getResponseCode();
                                        }catch (IllegalStateException e){
                                            e.printStackTrace();
                                            Toast.makeText(Activity10.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }
                                    }else if (!check1){
                                        Intent intent=new Intent(Activity10.this,ProFeatures.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                            //order_button,order_button_D
                            order_button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        pendingPurchaseKind = 3;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        BillingResult responseCode = mBillingClient.launchBillingFlow(Activity10.this, flowParams);
                                        responseCode.getResponseCode();
                                    }catch (Exception e){

                                    }
                                }
                            });
                            order_button_D.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        pendingPurchaseKind = 3;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        BillingResult responseCode = mBillingClient.launchBillingFlow(Activity10.this, flowParams);
                                        responseCode.getResponseCode();
                                    }catch (Exception e){

                                    }
                                }
                            });
                            //Consult_Button,Consult_Button_D
                            Consult_Button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        pendingPurchaseKind = 4;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(1))
                                                .build();
                                        BillingResult responseCode = mBillingClient.launchBillingFlow(Activity10.this, flowParams);
                                        responseCode.getResponseCode();
                                    }catch (Exception e){

                                    }
                                }
                            });
                            Consult_Button_D.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        pendingPurchaseKind = 4;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(1))
                                                .build();
                                        BillingResult responseCode = mBillingClient.launchBillingFlow(Activity10.this, flowParams);
                                        responseCode.getResponseCode();
                                    }catch (Exception e){

                                    }
                                }
                            });
                        }
                    }
                }
        );

    }
    /**
     * Runs for every purchase result of mBillingClient. On OK it applies the unlock for the
     * current pendingPurchaseKind at once, starts a query of all owned INAPP purchases and
     * consumes them, then restarts MainActivity. On ITEM_ALREADY_OWNED it applies the same unlock
     * without consuming or restarting. A canceled flow changes nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult,
                                   List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The query is asynchronous, so the pendingPurchaseKind branches below run before its
            // results arrive. For kind 4 they store orderId as it stood before this query.
            mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build(),
                    new PurchasesResponseListener() {
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {

                                for (Purchase purchase : purchases) {
                                    handlePurchase(purchase);

                                    // Overwritten on each pass, so after the loop orderId holds
                                    // the first product id of the last purchase returned.
                                    orderId=purchase.getProducts().get(0);
                                }
                            }
                        }
                    }
            );

            if (pendingPurchaseKind == 2) {
                if (check) {
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the restarted MainActivity already sees stop_add as false.
                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    // The field is updated too, so a second result in this instance skips the
                    // write.
                    check=false;
                }
            } else if (pendingPurchaseKind == 1) {
                if (check1) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    check1 = false;
                }
            } else if (pendingPurchaseKind == 3) {

                // A diet chart purchase stores empty strings for both keys. The fields are then
                // read back so they match what was stored.
                SharedPreferences.Editor editor2 = sp2.edit();
                editor2.putString("diet.chart", "");
                editor2.putString("info1", "");
                editor2.commit();
                orderId1 = sp2.getString("diet.chart", "");
                Info1 = sp2.getString("info1", "");

            } else if (pendingPurchaseKind == 4) {
                SharedPreferences.Editor editor3 = sp3.edit();
                // Stores the current orderId together with an instruction text asking the user to
                // email the order number to support.
                editor3.putString("dietitian", orderId);
                editor3.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor3.commit();
                orderId = sp3.getString("dietitian"," ");
                Info = sp3.getString("info"," ");
            }
            // Finishing and restarting MainActivity happen before the query and consume callbacks
            // return. Those callbacks still run and write preferences through this instance's
            // fields.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));

            // The purchases delivered with this callback are consumed here as well as those
            // returned by the query above.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() ==
                BillingClient.BillingResponseCode.USER_CANCELED) {
            // Nothing to do when the user cancels the purchase flow.
        } else if (billingResult.getResponseCode() ==
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The item is already owned, so unlock it as after a purchase.
            if (pendingPurchaseKind == 2) {
                if (check) {
                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check=false;
                }
            } else if (pendingPurchaseKind == 1) {
                if (check1) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    check1 = false;
                }
            } else if (pendingPurchaseKind == 3) {

                SharedPreferences.Editor editor2 = sp2.edit();
                editor2.putString("diet.chart", "");
                editor2.putString("info1", "");
                editor2.commit();
                orderId1 = sp2.getString("diet.chart", "");
                Info1 = sp2.getString("info1", "");

            } else if (pendingPurchaseKind == 4) {
                SharedPreferences.Editor editor3 = sp3.edit();
                editor3.putString("dietitian", orderId);
                editor3.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor3.commit();
                orderId = sp3.getString("dietitian"," ");
                Info = sp3.getString("info"," ");
            }

        }
    }
    /**
     * Acts only on purchases in the PURCHASED state, so pending ones are left alone. Each is
     * consumed by its purchase token, which lets the one-time item be bought again. On a
     * successful consume the preference writes for the current pendingPurchaseKind run again.
     * Unlike onPurchasesUpdated, this path does not update the check and check1 fields.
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
                    // TAG comes from the static import of ContentValues.TAG, so these log lines
                    // appear under that class's tag.
                    Log.i(TAG, billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (pendingPurchaseKind == 2) {
                            if (check) {
                                SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        } else if (pendingPurchaseKind == 1) {
                            if (check1) {
                                SharedPreferences.Editor editor = sp1.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();
                            }
                        } else if (pendingPurchaseKind == 3) {

                            SharedPreferences.Editor editor2 = sp2.edit();
                            editor2.putString("diet.chart", "");
                            editor2.putString("info1", "");
                            editor2.commit();
                            orderId1 = sp2.getString("diet.chart", "");
                            Info1 = sp2.getString("info1", "");

                        } else if (pendingPurchaseKind == 4) {
                            SharedPreferences.Editor editor3 = sp3.edit();
                            editor3.putString("dietitian", orderId);
                            editor3.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            editor3.commit();
                            orderId = sp3.getString("dietitian"," ");
                            Info = sp3.getString("info"," ");

                        }
                    }
                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            SharedPreferences.Editor editor3 = sp3.edit();
            editor3.putString("dietitian", "");
            editor3.putString("info","");
            editor3.commit();
            orderId = sp3.getString("dietitian","");
            Info = sp3.getString("info","");
        }
    }

    @Override
    protected void onStart() {
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro",true);

        if (!check1){
            Pro_Button.setBackgroundResource(R.drawable.go_to_pro_feature);
            Pro_Button_D.setBackgroundResource(R.drawable.go_to_pro_feature);
        }else {
            Pro_Button.setBackgroundResource(R.drawable.unlock_pro);
            Pro_Button_D.setBackgroundResource(R.drawable.unlock_pro);
        }
        super.onStart();
    }
}
