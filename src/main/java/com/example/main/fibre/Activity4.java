/*
 * Shows a screen of ten fixed images with two matching sets of purchase and contact buttons,
 * optional banner ads, and a rate-the-app prompt on back press, and runs in-app purchases through
 * the Play Billing client. onCreate loads saved flags from several SharedPreferences files, wires
 * provisional click handlers that only record which purchase kind was tapped, and starts the
 * billing connection. Once SKU details arrive, loadAllSKUs swaps in handlers that launch the
 * billing flow. The shared field pendingPurchaseKind carries the tapped kind from the click to
 * onPurchasesUpdated and handlePurchase, which update the saved flags and order fields for that
 * kind. onStart re-reads the pro flag to refresh the button artwork.
 */
package com.example.main.fibre;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PurchasesUpdatedListener so the client built in setupBillingClient, which registers
 * this activity as its listener, reports every purchase flow result to onPurchasesUpdated.
 */
public class Activity4 extends Activity implements PurchasesUpdatedListener{
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;
    ImageView imageView5;
    ImageView imageView6;
    ImageView imageView7;
    ImageView imageView8;
    ImageView imageView9;
    ImageView imageView10;
    private AdView mAdView;
    LinearLayout linearads1;
    private AdView mAdView1;
    LinearLayout linearads2;
    private AdView mAdView2;
    LinearLayout linearads3;
    FrameLayout frameLayout;
    String appname,appname1;
    /**
     * pref1 and sharedPreferencesStopAd end up as the same "payment" file, sp1 is the "unlock"
     * file, sp2 and sp3 both open the "orders" file, and sp is the "MyPref" file that holds the
     * rating counter.
     */
    SharedPreferences pref1,sp,sp1,sp2,sp3;
    /**
     * check mirrors "stop_add" and check1 mirrors "pro". Both default to true, and true means the
     * purchase has not been recorded, because every success path writes false.
     */
    Boolean check,check1;
    /**
     * Mirrors "key" in MyPref. onBackPressed shows the rating dialog only when it equals 3, and
     * the dialog buttons overwrite it with 4 or 0.
     */
    int rate;
    String applink="https://play.google.com/store/apps/details?id=com.example.fibreguide";
    AlertDialog dialog,dialog1,dialog2;
    BillingClient mBillingClient;
    Button Pro_Button,order_button,Consult_Button,contact_us_Button;
    Button Pro_Button_D,order_button_D,Consult_Button_D,contact_us_Button_D;
    /**
     * orderId and Info are loaded from "dietitian" and "info", and orderId1 and Info1 from
     * "diet.chart" and "info1", all in the orders file. The purchase handlers rewrite these keys
     * and then reload the fields from them.
     */
    String orderId,Info,orderId1,Info1;
    SharedPreferences sharedPreferencesStopAd;
    LinearLayout AdsCross1,AdsCross2,AdsCross3;
    /**
     * 1 routes a purchase result to the "pro" flag, 2 to "stop_add", 3 to the "diet.chart"/"info1"
     * keys and 4 to the "dietitian"/"info" keys. The start value 0 matches no branch, so a result
     * arriving before any tap changes no saved state.
     */
    int pendingPurchaseKind = 0;
    int connectCount = 0;
    /**
     * Saved flags are read before the buttons are wired because the Pro handlers and the button
     * artwork depend on check1. The SKU callback started by setupBillingClient later replaces nine
     * of the click handlers set here with ones that launch the billing flow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_4);

        imageView1=findViewById(R.id.img1);
        imageView2=findViewById(R.id.img2);
        imageView3=findViewById(R.id.img3);
        imageView4=findViewById(R.id.img4);
        imageView5=findViewById(R.id.img5);
        imageView6=findViewById(R.id.img6);
        imageView7=findViewById(R.id.img7);
        imageView8=findViewById(R.id.img8);
        imageView9=findViewById(R.id.img9);
        imageView10=findViewById(R.id.img10);

        imageView1.setImageResource(R.drawable.imgx1);
        imageView2.setImageResource(R.drawable.imgx2);
        imageView3.setImageResource(R.drawable.imgx3);
        imageView4.setImageResource(R.drawable.imgx4);
        imageView5.setImageResource(R.drawable.imgx5);
        imageView6.setImageResource(R.drawable.imgx6);
        imageView7.setImageResource(R.drawable.imgx7);
        imageView8.setImageResource(R.drawable.imgx8);
        imageView9.setImageResource(R.drawable.imgx9);
        imageView10.setImageResource(R.drawable.imgx10);
        appname=getResources().getString(R.string.app_name);
        pref1=getSharedPreferences("payment",MODE_PRIVATE);
        sharedPreferencesStopAd=pref1;
        // A missing "stop_add" key reads as true, meaning no ad removal has been recorded yet.
        check=pref1.getBoolean("stop_add",true);

        sp1 = getSharedPreferences("unlock",MODE_PRIVATE);
        // A missing "pro" key reads as true, so a fresh install treats pro as not unlocked and
        // shows the unlock artwork.
        check1 = sp1.getBoolean("pro",true);

        setupBillingClient();


        appname1=getResources().getString(R.string.app_name);
        // sp3 and sp2 open the same "orders" file, so the kind-3 keys and the kind-4 keys end up
        // side by side in one file.
        sp3=getSharedPreferences("orders",MODE_PRIVATE);
        orderId=sp3.getString("dietitian","");
        Info=sp3.getString("info","");

        sp2=getSharedPreferences("orders",MODE_PRIVATE);
        orderId1=sp2.getString("diet.chart","");
        Info1=sp2.getString("info1","");
        //-----------------------------------------------
        //click from include inside, not main layout
        Consult_Button = findViewById(R.id.include1).findViewById(R.id.Consult_Button);
        order_button = findViewById(R.id.include1).findViewById(R.id.Order_Button);
        Pro_Button = findViewById(R.id.include1).findViewById(R.id.Pro_Button);
        contact_us_Button = findViewById(R.id.include1).findViewById(R.id.Contact_us);

        // The second set is looked up inside include2, so these _D buttons are distinct views that
        // get handlers parallel to the first set.
        Consult_Button_D = findViewById(R.id.include2).findViewById(R.id.Consult_Button_D);
        order_button_D = findViewById(R.id.include2).findViewById(R.id.Order_Button_D);
        Pro_Button_D = findViewById(R.id.include2).findViewById(R.id.Pro_Button_D);
        contact_us_Button_D = findViewById(R.id.include2).findViewById(R.id.Contact_us_D);


        // Provisional handler. It only records kind 3 so that a later purchase result goes to the
        // order keys; no purchase starts until loadAllSKUs replaces this listener.
        order_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pendingPurchaseKind = 3;
            }
        });


        Consult_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingPurchaseKind = 4;
            }
        });
        //------------ContactUs-----------------------------
        contact_us_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a bare mailto: URI, with the recipient, subject and a
                // template body passed as extras. The body leaves blank Age, Height, Weight and
                // Gender fields for the user to fill in.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:")); // only email apps should handle this

                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@fibreguide.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT,
                        "User Enquiry From App: "
                                + getResources().getString(R.string.app_name));
                intent.putExtra(
                        Intent.EXTRA_TEXT,


                        "Dear FibreGuide Technical Support\n"
                                + "I downloaded your App "
                                + getResources().getString(R.string.app_name)
                                + " . My Details are as\nfollows:\n\nAge:\nHeight:\nWeight:\n" +
                                "Gender (Male/Female/Other):\n\nI have following Query:\n\n");
                // If no app can handle the chooser, the exception is swallowed here, so the tap
                // shows nothing. The rating dialog's mail path shows a toast in the same case.
                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                }
            }
        });
        //-------------------------------------------------------------
        Pro_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When check1 is true (pro not recorded) the tap only sets kind 1 before the SKUs
                // load. Once check1 is false, the tap opens ProFeatures instead.
                if(check1) {

                    try {
                        pendingPurchaseKind = 1;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(Activity4.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    if(!check1){
                        Intent i= new Intent(Activity4.this,ProFeatures.class);
                        startActivity(i);
                    }

                }
            }
        });


        // Mirrors the first set: the same kinds, the same contact mail and the same Pro behaviour.
        Consult_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingPurchaseKind = 4;
            }
        });

        order_button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pendingPurchaseKind = 3;
            }
        });
        //--------------------------ContactUs_D---------------------------------------
        contact_us_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:")); // only email apps should handle this

                intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@fibreguide.example" });
                intent.putExtra(Intent.EXTRA_SUBJECT,
                        "User Enquiry From App: " + getResources().getString(R.string.app_name));
                intent.putExtra(
                        Intent.EXTRA_TEXT,


                        "Dear FibreGuide Technical Support\n"
                                + "I downloaded your App "
                                + getResources().getString(R.string.app_name)
                                + " . My Details are as\nfollows:\n\nAge:\nHeight:\nWeight:\n"+
                                "Gender (Male/Female/Other):\n\nI have following Query:\n\n"
                );
                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                }
            }
        });
        //---------------------------------------------------------------------------
        Pro_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(check1) {

                    try {

                        pendingPurchaseKind = 1;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(Activity4.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    if(!check1){
                        Intent i= new Intent(Activity4.this,ProFeatures.class);
                        startActivity(i);
                    }

                }
            }
        });
        // The artwork follows check1: go_to_pro_feature once pro is recorded, unlock_pro
        // otherwise. onStart repeats this choice each time the screen starts.
        if(!check1){

            Pro_Button.setBackgroundResource(R.drawable.go_to_pro_feature);
            Pro_Button_D.setBackgroundResource(R.drawable.go_to_pro_feature);
        }

        else
        {
            Pro_Button.setBackgroundResource(R.drawable.unlock_pro);
            Pro_Button_D.setBackgroundResource(R.drawable.unlock_pro);
        }
        // rate defaults to 0 when "key" is absent; only the value 3 triggers the dialog in
        // onBackPressed.
        sp=getSharedPreferences("MyPref",MODE_PRIVATE);
        rate=sp.getInt("key",0);



        AdsCross1 = findViewById(R.id.AdsCross1);



        AdsCross2 = findViewById(R.id.AdsCross2);


        AdsCross3 = findViewById(R.id.AdsCross3);



        linearads1=findViewById(R.id.linearads1);

        // All three ad rows start hidden. Rows 1 and 2 become visible only from their banner's
        // onAdLoaded, so a failed load leaves the row collapsed.
        linearads1.setVisibility(View.GONE);

        linearads2=findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3=findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        // Placeholder, so taps on the three cross areas do nothing until loadAllSKUs installs
        // handlers that launch the ad-removal purchase as kind 2.
        AdsCross1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //replaced once the SKU details have loaded

            }

        });
        AdsCross2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //replaced once the SKU details have loaded

            }

        });
        AdsCross3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //replaced once the SKU details have loaded

            }

        });
        // Banners load only when MainActivity.showAds is 2 and MainActivity.check is true;
        // otherwise all three ad rows stay hidden.
        if ( MainActivity.showAds==2 && MainActivity.check) {
            mAdView1 = findViewById(R.id.adView1);
            // The banner is hidden before the request so that it and its row appear together, and
            // only after a successful load.
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest);
            mAdView1.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);
                }
            });
            //----------------
            mAdView2 = findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView2.loadAd(adRequest1);
            mAdView2.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);
                }
            });
            // The third row is not a banner view here; the frame placeholder and that row are
            // handed to AdMethod.ShowAds.
            frameLayout = findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(this,frameLayout,linearads3);
        }
    }


    /**
     * Finishes at once unless rate is exactly 3, in which case the rating dialog decides. Example:
     * with a stored 3 the dialog opens; pressing later stores 0, so with that stored value the
     * next back press on a new instance finishes directly.
     */
    @Override
    public void onBackPressed()
    {
        if(rate==3)
        {
            rateus();
        }
        else {
            finish();
        }


    }
    /**
     * Builds a non-cancelable dialog from the rateus layout, so back or an outside tap cannot
     * close it. Each of its three buttons dismisses it, finishes the activity and saves a new rate
     * that is no longer 3.
     */
    private void rateus() {
        dialog = new AlertDialog.Builder(Activity4.this).create();
        dialog.show();
        // The three button lookups below search this custom layout, so it is set on the shown
        // dialog before any findViewById call.
        dialog.setContentView(R.layout.rateus);
        dialog.setCancelable(false);
        dialog.setTitle("");
        Button awesome = dialog.findViewById(R.id.bawesome);
        Button reason = dialog.findViewById(R.id.breason);
        Button later = dialog.findViewById(R.id.blater);
        // Stores 4 and opens the store listing held in applink with ACTION_VIEW.
        awesome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                // The field is set before it is written so that rate and the stored "key" agree.
                rate = 4;
                sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", rate);
                editor.apply();
                Uri uri = Uri.parse(applink);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
            }
        });
        // Stores 0, while the other two buttons store 4.
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                rate = 0;
                sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", rate);
                editor.apply();
            }
        });
        // Also stores 4, then opens a mail composer with a dissatisfaction subject and a body
        // asking for reasons.
        reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                rate = 4;
                sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", rate);
                editor.apply();
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:")); // only email apps should handle this

                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@fibreguide.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT,
                        "I Did not like your App: "
                                + getResources().getString(R.string.app_name));
                intent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Hey There! \nI downloaded your App "
                                + getResources().getString(
                                R.string.app_name)
                                +
                                " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:"

                );
                // Unlike the contact buttons, a missing mail app here shows a toast instead of
                // failing silently.
                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(Activity4.this,
                            "There are no email clients installed.",
                            Toast.LENGTH_SHORT).show();
                }


            }
        });
    }
    /**
     * Builds the client with this activity as purchases listener and pending purchases enabled,
     * then connects. SKUs load only when setup reports OK. A disconnect is ignored, which leaves
     * whatever handlers are currently installed.
     */
    private void setupBillingClient() {

        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases()
                .setListener(this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {

                    loadAllSKUs();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }


    /**
     * Queries four in-app SKUs. On an OK response with a non-null list, it replaces the handlers
     * of nine buttons (three cross areas, two Pro, two order, two consult) with ones that launch
     * the billing flow. Contact buttons keep their handlers.
     */
    public void loadAllSKUs()
    {
        List<String> skuList = new ArrayList<> ();
        skuList.add("diet.chart");
        skuList.add("dietitian.consultation");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");


        // The handlers below pick SKU details by position in the returned skuDetailsList, not by
        // id: index 0 for order, 1 for consult, 2 for the cross areas and 3 for Pro.
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> skuDetailsList) {

                        // Process the result.

                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null)
                        {
                            {

                                // Each cross-area handler sets kind 2 before launching the flow,
                                // so onPurchasesUpdated routes the result to "stop_add". Any
                                // exception, including a list shorter than three entries, is
                                // caught and ignored.
                                AdsCross1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {



                                        {
                                            try {
                                                pendingPurchaseKind = 2;

                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(2))
                                                        .build();
                                                // The response code is kept in a local and not
                                                // inspected; the outcome arrives through
                                                // onPurchasesUpdated.
                                                int responseCode = mBillingClient.launchBillingFlow(Activity4.this, flowParams).getResponseCode();
                                            }catch (Exception e)
                                            {

                                            }
                                        }
                                    }
                                });


                                AdsCross2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {


                                        {
                                            try {

                                                pendingPurchaseKind = 2;

                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(2))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activity4.this, flowParams).getResponseCode();
                                            }catch (Exception e)
                                            {

                                            }
                                        }
                                    }
                                });



                                AdsCross3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        {
                                            try {

                                                pendingPurchaseKind = 2;

                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(2))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activity4.this, flowParams).getResponseCode();
                                            }catch (Exception e)
                                            {

                                            }
                                        }
                                    }
                                });


                                // Pro handler after loading: with check1 true it sets kind 1 and
                                // launches entry 3; otherwise it opens ProFeatures. Only
                                // IllegalStateException is caught, and it shows a toast asking the
                                // user to add an account.
                                Pro_Button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (check1) {

                                            try {

                                                pendingPurchaseKind = 1;

                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(3))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activity4.this, flowParams).getResponseCode();
                                            }
                                            catch (IllegalStateException e) {
                                                e.printStackTrace();
                                                Toast.makeText(Activity4.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            if(!check1){
                                                Intent i= new Intent(Activity4.this,ProFeatures.class);
                                                startActivity(i);
                                            }

                                        }
                                    }
                                });

                              Pro_Button_D.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        if (check1) {

                                            try {

                                                pendingPurchaseKind = 1;

                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(3))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activity4.this, flowParams).getResponseCode();
                                            }
                                            catch (IllegalStateException e) {
                                                e.printStackTrace();
                                                Toast.makeText(Activity4.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            if(!check1){
                                                Intent i= new Intent(Activity4.this,ProFeatures.class);
                                                startActivity(i);
                                            }

                                        }
                                    }
                                });

                                // Order handlers set kind 3 and launch entry 0. Any exception is
                                // caught and ignored, as in the cross-area handlers.
                                order_button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        {
                                            try {

                                                pendingPurchaseKind = 3;

                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activity4.this, flowParams).getResponseCode();
                                            }catch (Exception e)
                                            {

                                            }
                                        }

                                    }
                                });

                                order_button_D.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        {
                                            try {

                                                pendingPurchaseKind = 3;

                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activity4.this, flowParams).getResponseCode();
                                            }catch (Exception e)
                                            {

                                            }
                                        }
                                    }
                                });
                                // Consult handlers set kind 4 and launch entry 1.
                                Consult_Button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        {
                                            try {

                                                pendingPurchaseKind = 4;

                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(1))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activity4.this, flowParams).getResponseCode();
                                            }catch (Exception e)
                                            {

                                            }
                                        }

                                    }
                                });

                                Consult_Button_D.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        {
                                            try {

                                                pendingPurchaseKind = 4;

                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(1))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activity4.this, flowParams).getResponseCode();
                                            }catch (Exception e)
                                            {

                                            }
                                        }
                                    }
                                });



                            }
                        }
                    }
                });
    }
    /**
     * Called by the billing client after a flow. On OK it starts an async purchase query, applies
     * the saved-state change for pendingPurchaseKind at once, replaces this screen with
     * MainActivity and consumes the purchases passed in. USER_CANCELED changes nothing.
     * ITEM_ALREADY_OWNED applies the same state change but stays on screen and consumes nothing.
     */
    @Override
    public void onPurchasesUpdated(final BillingResult billingResult, List<Purchase> purchases) {

        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK)
        {

            // The callback passes every owned in-app purchase to handlePurchase and sets orderId
            // to each purchase's first product id.
            mBillingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build(),
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                            // Check for billingResult
                            // Process the result
                            if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK  && purchases != null) {
                                for (Purchase purchase : purchases) {
                                    // Consume the purchase
                                    handlePurchase(purchase);

                                    // Each loop pass overwrites orderId, so after the loop it
                                    // holds the first product id of the last purchase in the list.
                                    orderId = purchase.getProducts().get(0);


                                }

                            }
                        }
                    }
            );

            // Kind 2 writes "stop_add" false once and clears check, so a repeat result for kind 2
            // on the same instance skips the write.
            if (pendingPurchaseKind == 2) {

                if(check)
                {
                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();

                    editor.putBoolean("stop_add",false);
                    editor.apply();
                    check=false;

                }

            }
            else if(pendingPurchaseKind == 1)
            {
                // Kind 1 uses commit, which writes synchronously, while kind 2 uses apply.
                if(check1)
                {

                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    check1=false;
                }
            }

            else if(pendingPurchaseKind == 3)
            {


                // Kind 3 clears both order keys to empty strings and reloads orderId1 and Info1
                // from them, so both fields end as empty strings.
                SharedPreferences.Editor editor = sp2.edit();
                editor.putString("diet.chart","");
                editor.putString("info1", "");
                editor.commit();
                orderId1 = sp2.getString("diet.chart", "");
                Info1 = sp2.getString("info1", "");

            }
            else if(pendingPurchaseKind == 4)
            {

                // The query above is asynchronous, so this saves orderId as it stands now, which
                // can still be the value read from "dietitian" in onCreate.
                SharedPreferences.Editor editor = sp3.edit();
                editor.putString("dietitian",orderId);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.commit();
                orderId = sp3.getString("dietitian", " ");
                Info = sp3.getString("info", " ");
            }
            // finish() only schedules the close, so the consume loop below still runs before this
            // instance goes away.
            finish();
            Intent intent= new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);

            // Each purchase here goes to handlePurchase, and so does each purchase returned by the
            // query above, so the same purchase can be handed over twice.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);

            }

        }
        else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED)
        {
            // nothing to do when the user cancels
        }

        else if(billingResult.getResponseCode()== BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
        {
            // The same kind branches as the OK case, without finishing, starting MainActivity or
            // consuming.
            if(pendingPurchaseKind == 2)
            {

                if(check)
                {
                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();

                    editor.putBoolean("stop_add",false);
                    editor.apply();
                    check=false;

                }

            }
            else if(pendingPurchaseKind == 1)
            {
                if(check1)
                {

                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    check1=false;
                }
            }

            else if(pendingPurchaseKind == 3)
            {


                SharedPreferences.Editor editor = sp2.edit();
                editor.putString("diet.chart","");
                editor.putString("info1", "");
                editor.commit();
                orderId1 = sp2.getString("diet.chart", "");
                Info1 = sp2.getString("info1", "");

            }
            else if(pendingPurchaseKind == 4)
            {

                SharedPreferences.Editor editor = sp3.edit();
                editor.putString("dietitian",orderId);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.commit();
                orderId = sp3.getString("dietitian", " ");
                Info = sp3.getString("info", " ");
            }
        }

    }

    /**
     * Consumes a purchase only when its state is PURCHASED; a pending purchase is left untouched.
     * On a successful consume, the listener rewrites the saved keys for the current
     * pendingPurchaseKind.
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
                    // Handle the success of the consume operation.
                    String TAG = "ContentValues";
                    Log.i(TAG, billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Here kinds 2 and 1 write the flag but leave check and check1 unchanged.
                        // If onPurchasesUpdated has already cleared either field, its guard skips
                        // the write here.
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


                            SharedPreferences.Editor editor = sp2.edit();
                            editor.putString("diet.chart", "");
                            editor.putString("info1", "");
                            editor.commit();
                            orderId1 = sp2.getString("diet.chart", "");
                            Info1 = sp2.getString("info1", "");

                        } else if (pendingPurchaseKind == 4) {

                            // Saves whatever orderId holds when the consume answer arrives, which
                            // may by then be the product id set in the query callback.
                            SharedPreferences.Editor editor = sp3.edit();
                            editor.putString("dietitian", orderId);
                            editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            editor.commit();
                            orderId = sp3.getString("dietitian", " ");
                            Info = sp3.getString("info", " ");
                        }
                    }
                }
            };

            // consumeAsync returns at once; the listener above runs when the billing service
            // answers.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

   /**
    * Request code 1 clears "dietitian" and "info" and reloads orderId and Info as empty strings;
    * any other request code changes nothing.
    */
   @Override
   public void onActivityResult(int requestcode,int responsecode,Intent data)
    {
        if(requestcode==1)
        {
            SharedPreferences.Editor editor = sp3.edit();

            editor.putString("dietitian","");
            editor.putString("info", "");
            editor.commit();
            orderId = sp3.getString("dietitian", "");
            Info = sp3.getString("info", "");
        }
    }
/**
 * Runs each time the activity becomes visible, re-reading "pro" so that check1 and the Pro button
 * artwork match the stored flag, for example after returning from ProFeatures.
 */
@Override
protected void onStart()
{
    sp1 = getSharedPreferences("unlock",MODE_PRIVATE);
    check1 = sp1.getBoolean("pro",true);
    if(!check1){

        Pro_Button.setBackgroundResource(R.drawable.go_to_pro_feature);
        Pro_Button_D.setBackgroundResource(R.drawable.go_to_pro_feature);
    }

    else
    {
        Pro_Button.setBackgroundResource(R.drawable.unlock_pro);
        Pro_Button_D.setBackgroundResource(R.drawable.unlock_pro);
    }
    // The superclass call comes after the refresh; the artwork code above does not depend on it.
    super.onStart();
}

}
