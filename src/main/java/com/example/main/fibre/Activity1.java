/*
 * Runs a screen that shows four images, sells four in-app products through the Play Billing
 * client, offers support email and a rate-us dialog, and shows banner ads under conditions read
 * from MainActivity. Flags and order details live in SharedPreferences and are read in onCreate;
 * onStart reads the pro flag again. Billing starts in onCreate. Until the product query returns,
 * the purchase buttons only record purchaseKind. After it returns, loadAllSKUs puts in listeners
 * that launch the billing flow. onPurchasesUpdated and handlePurchase then use purchaseKind to
 * decide which preferences to update, so it must be set before each flow is launched.
 */
package com.example.main.fibre;

import static android.content.ContentValues.TAG;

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
 * Implements PurchasesUpdatedListener so that the billing client built in setupBillingClient
 * reports every purchase outcome to onPurchasesUpdated in this activity.
 */
public class Activity1 extends Activity implements PurchasesUpdatedListener {
    ImageView imageView1,imageView2,imageView3,imageView4;
    Button Consult_Button,order_button,Pro_Button,contact_us_Button;
    LinearLayout AdsCross1,AdsCross2,AdsCross3;
    Button Consult_Button_D,order_button_D,Pro_Button_D,contact_us_Button_D;
    int rate;
    android.app.AlertDialog dialog;
    LinearLayout linearads1,linearads2,linearads3;
    private AdView mAdView,mAdView1,mAdView2;
    FrameLayout frameLayout;

    /**
     * Holds true until the stop-ads purchase succeeds; the purchase callbacks then store false
     * under "stop_add" in the "payment" file.
     */
    Boolean stopAds;  //   stop ads Variable
    SharedPreferences paymentPrefs;

    /**
     * Holds true while the pro purchase has not been made: the Pro buttons launch the purchase
     * while it is true and open ProFeatures once it is false.
     */
    Boolean proUnlocked;  //   Go to pro Features Variable, Variable for unlocking pro Version
    SharedPreferences unlockPrefs;

    BillingClient mBillingClient;
    String app_name,app_name1;

    /**
     * Both fields open the same "orders" file, so the diet-chart and dietitian keys sit side by
     * side and a write through either one is seen by the other.
     */
    SharedPreferences dietPrefs,dietitianPrefs; //  to perform in and out of app Purchases

    String orderId,orderId1,Info,Info1;

    SharedPreferences stopAdPrefs;
    SharedPreferences ratePrefs;
    String applink="https://play.google.com/store/apps/details?id="+"com.example.fibreguide";


    /**
     * Each click sets this before it launches a billing flow. The value stays until the next
     * click, and the later callbacks read it to learn which product the result belongs to.
     */
    int purchaseKind = 0;          // kind of purchase, 1 -> unlock pro, 2 -> stop ads, 3 -> diet chart, 4 -> dietitian consultation

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_1);

        imageView1=findViewById(R.id.img1);
        imageView2=findViewById(R.id.img2);
        imageView3=findViewById(R.id.img3);
        imageView4=findViewById(R.id.img4);
        imageView1.setImageResource(R.drawable.imga1);
        imageView2.setImageResource(R.drawable.imga2);
        imageView3.setImageResource(R.drawable.imga3);
        imageView4.setImageResource(R.drawable.imga4);


        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);  //  in-App stop ads variable
        // The inner call supplies the default for the outer one, so a missing key still yields
        // true.
        stopAds = paymentPrefs.getBoolean("stop_add",paymentPrefs.getBoolean("stop_add",true));
        stopAdPrefs = paymentPrefs;

        unlockPrefs=getSharedPreferences("unlock",MODE_PRIVATE);//      in-App unlock pro features variable
        proUnlocked=unlockPrefs.getBoolean("pro",unlockPrefs.getBoolean("pro",true));

        app_name= getResources().getString(R.string.app_name);
        // The connection opens asynchronously, so the click listeners set below stay in force
        // until loadAllSKUs replaces them after a successful product query.
        setupBillingClient();

        app_name1= getResources().getString(R.string.app_name);

        // Order id and info text for the dietitian consultation; both fall back to an empty string
        // when nothing is stored.
        dietitianPrefs = getSharedPreferences("orders", MODE_PRIVATE); //      out-App dietitian order variable
        orderId = dietitianPrefs.getString("dietitian", "");
        Info = dietitianPrefs.getString("info", "");

        dietPrefs = getSharedPreferences("orders", MODE_PRIVATE);  //      out-App diet chart order variable
        orderId1 = dietPrefs.getString("diet.chart", "");
        Info1 = dietPrefs.getString("info1", "");

        Consult_Button=findViewById(R.id.include1).findViewById(R.id.Consult_Button);
        order_button=findViewById(R.id.include1).findViewById(R.id.Order_Button);
        Pro_Button=findViewById(R.id.include1).findViewById(R.id.Pro_Button);
        contact_us_Button=findViewById(R.id.include1).findViewById(R.id.Contact_us);

        Consult_Button_D=findViewById(R.id.include2).findViewById(R.id.Consult_Button_D);
        order_button_D=findViewById(R.id.include2).findViewById(R.id.Order_Button_D);
        Pro_Button_D=findViewById(R.id.include2).findViewById(R.id.Pro_Button_D);
        contact_us_Button_D=findViewById(R.id.include2).findViewById(R.id.Contact_us_D);

        // Only records kind 3. The billing flow for this button exists once loadAllSKUs has
        // replaced this listener.
        order_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseKind = 3;
            }
        });
        contact_us_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Opens a mail chooser with the support address, a subject that includes the app
                // name, and a details template. If no mail app is found, the exception is caught
                // and nothing is shown.
                Intent i = new Intent(Intent.ACTION_SENDTO);

                i.setData(Uri.parse("mailto:"));
                String to = "support@fibreguide.example";
                String subject = "User Enquiry From App: "+getResources().getString(R.string.app_name);
                String message = "Dear fibreguide.example Technical Support\n" + "I downloaded your App "+getResources().getString(R.string.app_name)+" . My Details are as\nfollows:\n\n" + "Age:\n" + "Height:\n" + "Weight:\n" + "Gender (Male/Female/Other):"+"\n\nI have following Query:\n\n";
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
                i.putExtra(Intent.EXTRA_SUBJECT, subject);
                i.putExtra(Intent.EXTRA_TEXT, message);

                try {
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                }
            }
        });

        Pro_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before products load, a true flag only records kind 1; a false flag sends the
                // user to ProFeatures instead.
                if (proUnlocked) {
                    try {
                        purchaseKind = 1;
                    }
                    catch (IllegalStateException ob) {
                        ob.printStackTrace();
                        Toast.makeText(Activity1.this, "Please add your google account", Toast.LENGTH_SHORT).show();;
                    }
                }
                else if (!proUnlocked) {
                    Intent intent = new Intent(Activity1.this, ProFeatures.class);
                    startActivity(intent);
                }
            }
        });
        Consult_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseKind = 4;
            }
        });

        order_button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseKind = 3;
            }
        });
        contact_us_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(Intent.ACTION_SENDTO);

                i.setData(Uri.parse("mailto:"));
                String to = "support@fibreguide.example";
                String subject = "User Enquiry From App: "+getResources().getString(R.string.app_name);
                String message = "Dear fibreguide.example Technical Support\n" + "I downloaded your App "+getResources().getString(R.string.app_name)+" . My Details are as\nfollows:\n\n" + "Age:\n" + "Height:\n" + "Weight:\n" + "Gender (Male/Female/Other):"+"\n\nI have following Query:\n\n";
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
                i.putExtra(Intent.EXTRA_SUBJECT, subject);
                i.putExtra(Intent.EXTRA_TEXT, message);

                try {
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                }
            }
        });

        Pro_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (proUnlocked) {
                    try {
                        purchaseKind = 1;
                    }
                    catch (IllegalStateException ob) {

                        ob.printStackTrace();
                        Toast.makeText(Activity1.this, "Please add your google account", Toast.LENGTH_SHORT).show();;
                    }
                }

                else if (!proUnlocked) {
                    Intent intent = new Intent(Activity1.this, ProFeatures.class); //  To navigate pro features details
                    startActivity(intent);
                }
            }
        });

        Consult_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseKind = 4;
            }
        });

        // The button image follows the flag: go_to_pro_feature once pro is bought, unlock_pro
        // while it is still for sale.
        if (proUnlocked==false){
            Pro_Button.setBackgroundResource(R.drawable.go_to_pro_feature);
            Pro_Button_D.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
        else{
            Pro_Button.setBackgroundResource(R.drawable.unlock_pro);
            Pro_Button_D.setBackgroundResource(R.drawable.unlock_pro);
        }

        ratePrefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        // This value decides in onBackPressed whether the rate-us dialog opens; it is 0 when
        // nothing is stored.
        rate=ratePrefs.getInt("key",ratePrefs.getInt("key",0));

        AdsCross1=findViewById(R.id.AdsCross1);
        AdsCross2=findViewById(R.id.AdsCross2);
        AdsCross3=findViewById(R.id.AdsCross3);
        linearads1=findViewById(R.id.linearads1);
        // The three ad containers start hidden and become visible only when their ad reports that
        // it has loaded.
        linearads1.setVisibility(View.GONE);
        linearads2=findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3=findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        // These close buttons do nothing until loadAllSKUs gives them the stop-ads purchase flow.
        AdsCross1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        AdsCross2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        AdsCross3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Ads load only when MainActivity.showAds equals 2 and MainActivity.check is true;
        // otherwise all three containers stay hidden.
        if ((MainActivity.showAds==2)&&(MainActivity.check)){

            mAdView1 = findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest);
            // On load, this shows the banner and its surrounding container together, so an ad that
            // fails to load leaves no empty space.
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
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView2.loadAd(adRequest1);
            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE); //second ad
                    linearads2.setVisibility(View.VISIBLE);
                }
            });

            frameLayout=findViewById(R.id.fl_adplaceholder);
            // The third slot is handed to AdMethod.ShowAds together with the placeholder frame,
            // instead of being loaded here like the first two.
            AdMethod.ShowAds(this,frameLayout,linearads3);

        }
    }

    /**
     * Shows a dialog that cannot be cancelled, with three choices. Each choice dismisses it,
     * finishes the activity and stores a new rate value, so the dialog will not open again unless
     * the stored value is 3.
     */
    private void rateus() {
        dialog = new AlertDialog.Builder(Activity1.this).create();

        dialog.show();
        dialog.setContentView(R.layout.rateus);
        dialog.setCancelable(false);
        dialog.setTitle("");

        Button bawesome = dialog.findViewById(R.id.bawesome);
        Button breason = dialog.findViewById(R.id.breason);
        Button blater = dialog.findViewById(R.id.blater);

        bawesome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // finish only schedules the activity to close, so the preference write and the
                // store-page launch below still run.
                finish();
                rate=4;
                ratePrefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = ratePrefs.edit();
                editor.putInt("key",rate);
                editor.apply();
                // Opens the store page held in applink with whatever app handles the view intent.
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
                // "Later" stores 0, which also does not match the value 3 that opens the dialog.
                rate=0;
                ratePrefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = ratePrefs.edit();
                editor.putInt("key",rate);
                editor.apply();
            }
        });

        breason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                // Stores 4, the same as "awesome", then opens a prefilled complaint email. A toast
                // replaces the chooser when no mail app is installed.
                rate=4;
                ratePrefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = ratePrefs.edit();
                editor.putInt("key", rate);
                editor.apply();

                Intent i = new Intent(Intent.ACTION_SENDTO);
                i.setData(Uri.parse("mailto:"));
                String to = "support@fibreguide.example";
                String subject = "I Did not like your App: "+getResources().getString(R.string.app_name);
                String message = "Hey There! \n"+"I downloaded your App "+getResources().getString(R.string.app_name) +" and it doesn’t merit a 5 star rating from me due to following reasons. Please help:";
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
                i.putExtra(Intent.EXTRA_SUBJECT, subject);
                i.putExtra(Intent.EXTRA_TEXT, message);

                try {
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(Activity1.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // A back press opens the rate-us dialog only when the stored value is 3; any other value
        // closes the activity directly.
        if (rate==3) {
            rateus();
        }
        else {
            finish();
        }
    }

    //  Implementation of Billing Client
    private void setupBillingClient()
    {
        // Registers this activity as the purchase listener and enables pending purchases before
        // the client is built; the connection result arrives in the callback below.
        mBillingClient = BillingClient.newBuilder(Activity1.this).enablePendingPurchases().setListener(Activity1.this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only when setup returns OK; any other result leaves the
                // placeholder button listeners in place.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void loadAllSKUs()
    {
        // The four in-app product ids to query. The click handlers below pick entries by position
        // 0 to 3 in the list that is returned.
        List<String> skulst = new ArrayList<String>();
        skulst.add("diet.chart");
        skulst.add("dietitian.consultation");
        skulst.add("stop.ads");
        skulst.add("unlock.pro");

        final SkuDetailsParams.Builder builder =
                SkuDetailsParams.newBuilder();
        builder.setSkusList(skulst).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(builder.build(),
                new SkuDetailsResponseListener() {

                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     final List<SkuDetails> skuDetailsList) {
                        // Only an OK response with a non-null list rewires the buttons. Every new
                        // handler keeps a reference to this list for later clicks.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                        {
                            if (skuDetailsList != null) {

                                AdsCross1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            purchaseKind = 2;
                                            // Buys the entry at position 2 as the stop-ads
                                            // product. Any exception, including an index past the
                                            // end of a shorter list, is caught and ignored, so the
                                            // click has no effect.
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(2)).build();
                                            BillingResult responseCode = mBillingClient.launchBillingFlow(Activity1.this, billingFlowParams);
                                            responseCode.getResponseCode();
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                                AdsCross2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            purchaseKind = 2;
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(2)).build();
                                            BillingResult responseCode = mBillingClient.launchBillingFlow(Activity1.this, billingFlowParams);
                                            responseCode.getResponseCode();
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                                AdsCross3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            purchaseKind = 2;
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(2)).build();
                                            BillingResult responseCode = mBillingClient.launchBillingFlow(Activity1.this, billingFlowParams);
                                            responseCode.getResponseCode();
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                                // Entry 3 is bought as pro while the flag is true. Only
                                // IllegalStateException is caught here and reported with a toast
                                // asking for a Google account; other exceptions are not caught.
                                Pro_Button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (proUnlocked) {
                                            try {
                                                purchaseKind = 1;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(3)).build();
                                                BillingResult responseCode = mBillingClient.launchBillingFlow(Activity1.this, billingFlowParams);
                                                responseCode.getResponseCode();
                                            }
                                            catch (IllegalStateException ob) {

                                                ob.printStackTrace();
                                                Toast.makeText(Activity1.this, "Please add your google account", Toast.LENGTH_SHORT).show();;
                                            }
                                        }

                                        else if (!proUnlocked) {
                                            Intent intent = new Intent(Activity1.this, ProFeatures.class);
                                            startActivity(intent);
                                        }
                                    }
                                });

                                Pro_Button_D.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (proUnlocked) {
                                            try {
                                                purchaseKind = 1;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(3)).build();
                                                BillingResult responseCode = mBillingClient.launchBillingFlow(Activity1.this, billingFlowParams);
                                                responseCode.getResponseCode();
                                            }
                                            catch (IllegalStateException ob) {

                                                ob.printStackTrace();
                                                Toast.makeText(Activity1.this, "Please add your google account", Toast.LENGTH_SHORT).show();;
                                            }
                                        }

                                        else if (!proUnlocked) {
                                            Intent intent = new Intent(Activity1.this, ProFeatures.class);
                                            startActivity(intent);
                                        }
                                    }
                                });

                                // Both order buttons buy entry 0 with kind 3.
                                order_button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            purchaseKind = 3;
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                            BillingResult responseCode = mBillingClient.launchBillingFlow(Activity1.this, billingFlowParams);
                                            responseCode.getResponseCode();
                                        } catch (Exception e) {
                                        }
                                    }
                                });

                                order_button_D.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            purchaseKind = 3;
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                            BillingResult responseCode = mBillingClient.launchBillingFlow(Activity1.this, billingFlowParams);
                                            responseCode.getResponseCode();
                                        } catch (Exception e) {
                                        }
                                    }
                                });

                                // Both consult buttons buy entry 1 with kind 4.
                                Consult_Button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            purchaseKind = 4;
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                                            BillingResult responseCode = mBillingClient.launchBillingFlow(Activity1.this, billingFlowParams);
                                            responseCode.getResponseCode();
                                        } catch (Exception e) {
                                        }
                                    }
                                });

                                Consult_Button_D.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            purchaseKind = 4;
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                                            BillingResult responseCode = mBillingClient.launchBillingFlow(Activity1.this, billingFlowParams);
                                            responseCode.getResponseCode();
                                        } catch (Exception e) {
                                        }
                                    }
                                });

                            }
                        }
                    }
                });
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // On OK, the owned in-app purchases are also fetched asynchronously. That callback runs
        // after this method returns, so the kind 4 branch below stores orderId as it stands now.
        if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK)
        {
            mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                    new PurchasesResponseListener() {

                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                if (list != null) {
                                    for (Purchase purchase : list) {
                                        handlePurchase(purchase);
                                        // After the loop, orderId holds the first product id of
                                        // the last purchase in the list. It overwrites the value
                                        // loaded from preferences.
                                        orderId = purchase.getProducts().get(0);
                                    }
                                }
                            }
                        }
                    });
            // Sets the stored flag and the field to false only if the field is still true, so a
            // repeat success writes nothing more.
            if (purchaseKind==2) {
                if (stopAds == true) {
                    SharedPreferences.Editor editor = stopAdPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    stopAds = false;
                }
            } else if (purchaseKind==1) {
                if (proUnlocked == true) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    // commit writes synchronously before returning, unlike the apply used for the
                    // ads flag, which writes in the background.
                    editor.commit();
                    proUnlocked = false;
                }
            } else if (purchaseKind==3) {
                // A diet-chart purchase resets both diet keys to empty strings, the same value
                // their reads use when the key is missing.
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.commit();
                orderId1 = dietPrefs.getString("diet.chart", "");
                Info1 = dietPrefs.getString("info1", "");
            } else if (purchaseKind==4) {
                // A consultation stores the current orderId with a fixed instruction text and
                // reads both back; the read defaults here are a single space.
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", orderId);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.commit();
                orderId = dietitianPrefs.getString("dietitian", " ");
                Info = dietitianPrefs.getString("info", " ");
            }
            // A successful purchase closes this screen and starts MainActivity, then passes each
            // purchase from this callback to handlePurchase.
            finish();
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);

            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (purchaseKind==2) {
                if (stopAds == true) {
                    SharedPreferences.Editor editor = stopAdPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    stopAds = false;
                }
            } else if (purchaseKind==1) {
                if (proUnlocked == true) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    proUnlocked = false;
                }
            } else if (purchaseKind==3) {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.commit();
                orderId1 = dietPrefs.getString("diet.chart", "");
                Info1 = dietPrefs.getString("info1", "");
            } else if (purchaseKind==4) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", orderId);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.commit();
                orderId = dietitianPrefs.getString("dietitian", " ");
                Info = dietitianPrefs.getString("info", " ");
            }
        }
    }

    void handlePurchase(Purchase purchase) {
        // Only completed purchases are consumed; pending ones are skipped. Consuming lets the same
        // in-app product be bought again.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    Log.i(TAG,billingResult.getDebugMessage());
                    // After a successful consume, it updates preferences by purchaseKind. Unlike
                    // onPurchasesUpdated, it leaves the stopAds and proUnlocked fields unchanged,
                    // so they update when the flags are next read.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (purchaseKind==2) {
                            if (stopAds == true) {
                                SharedPreferences.Editor editor = stopAdPrefs.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        } else if (purchaseKind==1) {
                            if (proUnlocked == true) {
                                SharedPreferences.Editor editor = unlockPrefs.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();
                            }
                        }

                        else if (purchaseKind==3) {
                            SharedPreferences.Editor editor = dietPrefs.edit();
                            editor.putString("diet.chart", "");
                            editor.putString("info1", "");
                            editor.commit();
                            orderId1 = dietPrefs.getString("diet.chart", "");
                            Info1 = dietPrefs.getString("info1", "");
                        } else if (purchaseKind==4) {
                            SharedPreferences.Editor editor = dietitianPrefs.edit();
                            editor.putString("dietitian", orderId);
                            editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            editor.commit();
                            orderId = dietitianPrefs.getString("dietitian", " ");
                            Info = dietitianPrefs.getString("info", " ");
                        }
                    }
                }
            };

            // The result arrives asynchronously in the listener above, which reads purchaseKind
            // only at that point.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 clears the stored dietitian order and info text whatever the result code;
        // other request codes are ignored.
        if (requestCode == 1) {
            SharedPreferences.Editor editor = dietitianPrefs.edit();
            editor.putString("dietitian", "");
            editor.putString("info", "");
            editor.commit();
            orderId = dietitianPrefs.getString("dietitian", "");
            Info = dietitianPrefs.getString("info", "");
        }
    }

    @Override
    protected void onStart() {
        // Reads the pro flag again each time the activity starts and updates both button images,
        // so a change stored while the user was away shows on return.
        unlockPrefs=getSharedPreferences("unlock",MODE_PRIVATE);
        proUnlocked=unlockPrefs.getBoolean("pro",unlockPrefs.getBoolean("pro",true));

        if (proUnlocked==false){
            Pro_Button.setBackgroundResource(R.drawable.go_to_pro_feature);
            Pro_Button_D.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
        else{
            Pro_Button.setBackgroundResource(R.drawable.unlock_pro);
            Pro_Button_D.setBackgroundResource(R.drawable.unlock_pro);
        }
        super.onStart();
    }


}
