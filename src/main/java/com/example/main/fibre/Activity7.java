/*
 * Shows eight fixed images, two copies of a button bar and optional banner ads. The buttons buy a
 * diet chart, buy a dietitian consultation, unlock pro or send an email. onCreate reads saved
 * flags from SharedPreferences, sets placeholder click listeners and starts the billing
 * connection. Once the in-app product details arrive, loadAllSKUs replaces those listeners with
 * ones that launch the purchase flow. Each purchase button records in the shared field k which
 * product was chosen, and onPurchasesUpdated and handlePurchase use k to pick which preference to
 * write. Closing the screen may first show a rating dialog driven by a saved counter.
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
 * Registered as the billing client's purchases listener in setupBillingClient, so the result of
 * each purchase flow is delivered to onPurchasesUpdated on this instance.
 */
public class Activity7 extends Activity implements PurchasesUpdatedListener {

    /**
     * The three linearads containers start hidden and are shown when their ad loads. The three
     * AdsCross views launch the purchase for the product details at index 2 once loadAllSKUs has
     * succeeded.
     */
    LinearLayout linearads1,linearads2,linearads3,AdsCross1,AdsCross2,AdsCross3;
    private AdView mAdView1,mAdView2;
    FrameLayout frameLayout;
    ImageView imageView1,imageView2,imageView3,imageView4,imageView5,imageView6,imageView7,imageView8,imageView10,imageView9;
    Button Consult_Button,Consult_Button_D;
    Button Pro_Button,Pro_Button_D;
    Button order_button,order_button_D;
    Button contact_us_Button,contact_us_Button_D;
    String appname1,appname;
    SharedPreferences ratePrefs;
    AlertDialog dialog;
    /**
     * Rating counter loaded from the "MyPref" file under "key", default 0. onBackPressed shows the
     * rating dialog only when it equals 3, and the dialog's buttons store 4 or 0.
     */
    int rate;
    /**
     * Store listing opened by the rating dialog's positive button.
     */
    String applink="https://play.google.com/store/apps/details?id=com.example.TopDietaryFibreFoodsGuide";

    /**
     * In-memory copies of the "orders" preferences. orderId and Info mirror the "dietitian" and
     * "info" keys, and orderId1 and Info1 mirror the "diet.chart" and "info1" keys. Each write
     * below re-reads the stored value into them.
     */
    String Info,Info1;
    String orderId,orderId1;

    /**
     * Mirror of the "payment" file's "stop_add" flag, default true. It is set to false after a
     * purchase made with k equal to 2, and the write happens only while the field is still true.
     */
    Boolean check;
    SharedPreferences sharedPreferencesStopAd;

    /**
     * Mirror of the "unlock" file's "pro" flag, default true. While true, the pro buttons start
     * the purchase flow. After a purchase made with k equal to 1 it is stored as false, and the
     * pro buttons then open ProFeatures instead.
     */
    Boolean proUnlocked;
    SharedPreferences unlockPrefs;

    /**
     * dietitianPrefs and dietChartPrefs both open the same "orders" file, so they share one key
     * space.
     */
    SharedPreferences dietitianPrefs,dietChartPrefs,paymentPrefs;


    /**
     * Which purchase was started last, read when the billing result comes back: 1 for pro, 2 for
     * AdsCross, 3 for the order buttons and 4 for the consult buttons. It stays 0 until a button
     * sets it, and with 0 no preference branch runs.
     */
    int k=0;
    /**
     * Created and connected in setupBillingClient. loadAllSKUs, the purchase buttons and
     * handlePurchase all use this one client.
     */
    BillingClient mBillingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_7);


        imageView1=findViewById(R.id.img1);
        imageView2=findViewById(R.id.img2);
        imageView3=findViewById(R.id.img3);
        imageView4=findViewById(R.id.img4);
        imageView5=findViewById(R.id.img5);
        imageView6=findViewById(R.id.img6);
        imageView7=findViewById(R.id.img7);
        imageView8=findViewById(R.id.img8);

        // Each image view gets a fixed drawable and is not touched again afterwards.
        imageView1.setImageResource(R.drawable.imgv1);
        imageView2.setImageResource(R.drawable.imgv2);
        imageView3.setImageResource(R.drawable.imgv3);
        imageView4.setImageResource(R.drawable.imgv4);
        imageView5.setImageResource(R.drawable.imgv5);
        imageView6.setImageResource(R.drawable.imgv6);
        imageView7.setImageResource(R.drawable.imgv7);
        imageView8.setImageResource(R.drawable.imgv8);


        appname = getResources().getString(R.string.app_name);

        paymentPrefs=getSharedPreferences("payment",MODE_PRIVATE);
        // A missing key reads as true, which is the not-yet-purchased state for both flags, since
        // only a completed purchase stores false.
        check=paymentPrefs.getBoolean("stop_add",true);
        unlockPrefs=getSharedPreferences("unlock",MODE_PRIVATE);
        proUnlocked=unlockPrefs.getBoolean("pro",true);
        // Connects asynchronously. The buttons keep the placeholder listeners set below until the
        // product details query succeeds.
        setupBillingClient();

        appname1 = getResources().getString(R.string.app_name);
        dietitianPrefs = getSharedPreferences("orders",MODE_PRIVATE);
        // Empty strings are the defaults, so with no stored order both mirrored values are empty.
        orderId =dietitianPrefs.getString("dietitian","");
        Info =dietitianPrefs.getString("info","");
        dietChartPrefs = getSharedPreferences("orders",MODE_PRIVATE);
        orderId1 =dietChartPrefs.getString("diet.chart","");
        Info1 =dietChartPrefs.getString("info1","");


        // include1 and include2 are two copies of the same button bar, so every button has a twin
        // with a _D suffix and each listener is set on both.
        Consult_Button=findViewById(R.id.include1).findViewById(R.id.Consult_Button);
        order_button=findViewById(R.id.include1).findViewById(R.id.Order_Button);
        Pro_Button=findViewById(R.id.include1).findViewById(R.id.Pro_Button);
        contact_us_Button=findViewById(R.id.include1).findViewById(R.id.Contact_us);

        Consult_Button_D=findViewById(R.id.include2).findViewById(R.id.Consult_Button_D);
        order_button_D=findViewById(R.id.include2).findViewById(R.id.Order_Button_D);
        Pro_Button_D=findViewById(R.id.include2).findViewById(R.id.Pro_Button_D);
        contact_us_Button_D=findViewById(R.id.include2).findViewById(R.id.Contact_us_D);



        // Until product details load, the order and consult buttons only record k and start no
        // purchase.
        order_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                k=3;

            }
        });

        contact_us_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. The
                // recipient, the subject and a form body asking for age, height, weight and gender
                // are passed as extras.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                String[] to = { "support@vendor.example" };
                intent.putExtra(Intent.EXTRA_EMAIL, to);
                intent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App: "+getResources().getString(R.string.app_name));
                // The app name is read from resources at click time and placed into both the
                // subject and the body.
                intent.putExtra(Intent.EXTRA_TEXT, "Dear vendor.example Technical Support\nI downloaded your App "+getResources().getString(R.string.app_name)+" . My Details are as\nfollows:\n" +
                        "\n" +
                        "Age:\n" +
                        "Height:\n" +
                        "Weight:\n" +
                        "Gender (Male/Female/Other):\n"+
                        "\n" +
                        "I have following Query:\n" +
                        "\n");

                // If no app can take the intent, the click does nothing and no message is shown.
                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    // no email app installed
                }

            }
        });
        Pro_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // While the stored pro flag is still true, this placeholder only sets k. The
                // purchase flow itself starts once loadAllSKUs has replaced this listener.
                if (proUnlocked) {
                    try {

                        k=1;

                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(Activity7.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                }else if(!proUnlocked) { Intent intent = new Intent(Activity7.this, ProFeatures.class);
                    startActivity(intent);}
            }
        });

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

                // Same email intent as the first bar's contact button.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                String[] to = { "support@vendor.example" };
                intent.putExtra(Intent.EXTRA_EMAIL, to);
                intent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App: "+getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "Dear vendor.example Technical Support\nI downloaded your App "+getResources().getString(R.string.app_name)+" . My Details are as\nfollows:\n" +
                        "\n" +
                        "Age:\n" +
                        "Height:\n" +
                        "Weight:\n" +
                        "Gender (Male/Female/Other):\n"+
                        "\n" +
                        "I have following Query:\n" +
                        "\n");

                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    // no email app installed
                }

            }
        });
        Pro_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (proUnlocked) {
                    try {
                        k=1;


                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(Activity7.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                }else if(!proUnlocked) { Intent intent = new Intent(Activity7.this, ProFeatures.class);
                    startActivity(intent);}
            }
        });

        Consult_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                k=4;


            }
        });



        // The pro buttons' background follows the flag. onStart repeats this, so a value stored
        // while the screen was in the background shows when it returns.
        if (!proUnlocked) {
            Pro_Button.setBackgroundResource(R.drawable.go_to_pro_feature);
            Pro_Button_D.setBackgroundResource(R.drawable.go_to_pro_feature);
        }else{
            Pro_Button.setBackgroundResource(R.drawable.unlock_pro);
            Pro_Button_D.setBackgroundResource(R.drawable.unlock_pro);
        }
        ratePrefs = getSharedPreferences("MyPref",MODE_PRIVATE);
        // Read once here. Within this class it is written back only by the rating dialog's
        // buttons.
        rate=ratePrefs.getInt("key",0);


        AdsCross1=findViewById(R.id.AdsCross1);
        AdsCross2=findViewById(R.id.AdsCross2);
        AdsCross3=findViewById(R.id.AdsCross3);

        linearads1=findViewById(R.id.linearads1);
        // Each ad container stays gone until its ad's onAdLoaded shows it, so a failed load leaves
        // no empty space.
        linearads1.setVisibility(View.GONE);
        linearads2=findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3=findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // Empty until loadAllSKUs succeeds, so taps before then do nothing.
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


        // Ads are requested only when MainActivity.showAds is 2 and MainActivity.check is true.
        // Otherwise all three containers stay hidden for the life of this screen.
        if (MainActivity.showAds==2) {


            if (MainActivity.check) {

                mAdView1 = findViewById(R.id.adView1);
                // The banner stays hidden until it has content. Its onAdLoaded shows both the
                // banner and its container.
                mAdView1.setVisibility(View.GONE);
                AdRequest adRequest1 = new AdRequest.Builder()
                        .build();
                mAdView1.loadAd(adRequest1);
                mAdView1.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mAdView1.setVisibility(View.VISIBLE);
                        linearads1.setVisibility(View.VISIBLE);
                    }
                });
                mAdView2 = findViewById(R.id.adView2);
                // Second banner follows the same pattern, showing linearads2 once loaded.
                mAdView2.setVisibility(View.GONE);
                AdRequest adRequest2 = new AdRequest.Builder()
                        .build();
                mAdView2.loadAd(adRequest2);
                mAdView2.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mAdView2.setVisibility(View.VISIBLE);
                        linearads2.setVisibility(View.VISIBLE);
                    }
                });


                frameLayout=findViewById(R.id.fl_adplaceholder);
                // The third container is passed along with the placeholder frame to
                // AdMethod.ShowAds, which handles that slot.
                AdMethod.ShowAds(Activity7.this,frameLayout,linearads3);

            }
        }

    }
    @Override
    public void onBackPressed(){
        // With the counter at 3, the rating dialog is shown instead of closing, and the dialog's
        // buttons close the screen themselves. Any other value closes at once.
        if (rate==3){
            rateus();
        }else{
            finish();
        }}

    private void rateus() {
        // Builds a dialog with three choices. Each choice dismisses it, closes the screen and
        // stores a new counter value.
        dialog=new AlertDialog.Builder(this).create();
        dialog.show();
        // The custom layout is set after show() because an AlertDialog installs its own content
        // when it is first shown, which would replace a layout set earlier.
        dialog.setContentView(R.layout.rateus);
        // Back presses and outside taps cannot dismiss it, so one of the three buttons must be
        // chosen.
        dialog.setCancelable(false);
        dialog.setTitle("");
        Button awesome= dialog.findViewById(R.id.bawesome);
        Button reason=dialog.findViewById(R.id.breason);

        Button later=dialog.findViewById(R.id.blater);
        awesome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // finish() only schedules the close, so the preference write and the store intent
                // below still run.
                finish();
                // Storing 4 means the counter no longer equals 3, so later back presses skip the
                // dialog.
                rate =4;
                ratePrefs = getSharedPreferences("MyPref",MODE_PRIVATE);
                SharedPreferences.Editor editor = ratePrefs.edit();
                editor.putInt("key", rate);
                editor.apply();
                Uri uri = Uri.parse(applink);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);

            }
        });
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                // Resetting to 0 also stops the dialog on the next back press, and nothing in this
                // class sets the counter back to 3.
                rate=0;
                ratePrefs = getSharedPreferences("MyPref",MODE_PRIVATE);
                SharedPreferences.Editor editor = ratePrefs.edit();
                editor.putInt("key", rate);
                editor.apply();

            }
        });
        reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                // Stored as 4, the same as the positive choice, so the dialog is not shown again.
                rate =4;
                ratePrefs = getSharedPreferences("MyPref",MODE_PRIVATE);
                SharedPreferences.Editor editor = ratePrefs.edit();
                editor.putInt("key", rate);
                editor.apply();

                Intent intent = new Intent(Intent.ACTION_SENDTO);
                // The body text invites the user to list reasons, with the app name filled in from
                // resources.
                intent.setData(Uri.parse("mailto:")); // only email apps should handle this

                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@vendor.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "I Did not like your App: "+getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App "+getResources().getString(R.string.app_name)+" and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");

                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    // Unlike the contact buttons, a missing email app here is reported with a
                    // toast.
                    Toast.makeText(Activity7.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    private void setupBillingClient() {
        // The client enables pending purchases and reports each purchase update to this activity's
        // onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are requested only after a successful setup. On any other
                // response code the buttons keep their placeholder listeners.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    //if setup was success, load all via querySKUDetailsAsync
                    loadAllSKUs();
                }
            }
        });
    }

    /**
     * Requests details for four one-time products. On success it replaces the click listeners of
     * the AdsCross views and both button bars with ones that launch the purchase flow for a fixed
     * index of the returned list: 2 for AdsCross, 3 for pro, 0 for order and 1 for consult.
     */
    public void loadAllSKUs() {
        List<String> skuList = new ArrayList<>();
        skuList.add("diet.chart");
        skuList.add("dietitian.consultation");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // All four ids are queried as one-time INAPP products.
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // Captured in a final local so the click listeners below can read it after
                        // this callback has returned.
                        final List<SkuDetails> skuDetails = skuDetailsList;

                        // On a failed query or a null list, nothing is replaced and the
                        // placeholder listeners stay.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {


                            AdsCross1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Any exception, such as an IndexOutOfBoundsException when
                                    // fewer than three details came back, is caught and ignored,
                                    // so the tap does nothing visible.
                                    try {

                                        // k is set before launching so the result callback knows
                                        // which branch to run. All three AdsCross views use the
                                        // same value 2.
                                        k=2;
                                        BillingFlowParams purchaseParams =
                                                BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetails.get(2))
                                                        .build();
                                        mBillingClient.launchBillingFlow(Activity7.this, purchaseParams).getResponseCode();

                                    } catch (Exception e) {

                                    }
                                }
                            });

                            AdsCross2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    try {
                                        k=2;
                                        BillingFlowParams purchaseParams2 =
                                                BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetails.get(2))
                                                        .build();
                                        mBillingClient.launchBillingFlow(Activity7.this, purchaseParams2).getResponseCode();


                                    } catch (Exception e) {

                                    }
                                }
                            });

                            AdsCross3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    try {
                                        k=2;
                                        BillingFlowParams purchaseParams3 =
                                                BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetails.get(2))
                                                        .build();
                                        mBillingClient.launchBillingFlow(Activity7.this, purchaseParams3).getResponseCode();

                                    } catch (Exception e) {

                                    }
                                }
                            });


                            // Replaces the placeholder. With the flag still true, it sets k to 1
                            // and launches the purchase for index 3. With the flag false, it opens
                            // ProFeatures as before.
                            Pro_Button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (proUnlocked) {
                                        try {
                                            k=1;

                                            BillingFlowParams purchaseParams3 =
                                                    BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetails.get(3))
                                                            .build();
                                            mBillingClient.launchBillingFlow(Activity7.this, purchaseParams3).getResponseCode();

                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Toast.makeText(Activity7.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }
                                    }else if(!proUnlocked) { Intent intent = new Intent(Activity7.this, ProFeatures.class);
                                        startActivity(intent);}
                                }
                            });

                            Pro_Button_D.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (proUnlocked) {
                                        try {
                                            k=1;

                                            BillingFlowParams purchaseParams3 =
                                                    BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetails.get(3))
                                                            .build();
                                            mBillingClient.launchBillingFlow(Activity7.this, purchaseParams3).getResponseCode();

                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Toast.makeText(Activity7.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }
                                    }else if(!proUnlocked) { Intent intent = new Intent(Activity7.this, ProFeatures.class);
                                        startActivity(intent);}
                                }
                            });




                            // Sets k to 3 and launches the purchase for index 0 of the details
                            // list. Any exception is swallowed.
                            order_button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    try {
                                        k=3;
                                        BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetails.get(0))
                                                .build();
                                        mBillingClient.launchBillingFlow(Activity7.this, purchaseParams).getResponseCode();

                                    } catch (Exception e) {

                                    }
                                }
                            });

                            order_button_D.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    try {
                                        k=3;
                                        BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetails.get(0))
                                                .build();
                                        mBillingClient.launchBillingFlow(Activity7.this, purchaseParams).getResponseCode();

                                    } catch (Exception e) {

                                    }
                                }
                            });


                            // Sets k to 4 and launches the purchase for index 1 of the details
                            // list. Any exception is swallowed.
                            Consult_Button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    try {
                                        k=4;
                                        BillingFlowParams purchaseParams2 = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetails.get(1))
                                                .build();
                                        mBillingClient.launchBillingFlow(Activity7.this, purchaseParams2).getResponseCode();

                                    } catch (Exception e) {

                                    }
                                }
                            });



                            Consult_Button_D.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    try {
                                        k=4;
                                        BillingFlowParams purchaseParams2 = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetails.get(1))
                                                .build();
                                        mBillingClient.launchBillingFlow(Activity7.this, purchaseParams2).getResponseCode();

                                    } catch (Exception e) {

                                    }
                                }
                            });



                        }
                    }
                });
    }

    /**
     * Runs after each purchase flow. On OK it re-queries owned one-time purchases, writes the
     * preference chosen by k, then restarts MainActivity. On ITEM_ALREADY_OWNED it writes the same
     * preference without leaving. A user cancel or any other code changes nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            // This query is asynchronous, so its callback may run after the k-keyed writes and the
            // finish() below have already been issued.
            mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build(),
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                                for (Purchase purchase : purchases) {
                                    handlePurchase(purchase);
                                    // orderId is overwritten with the first product id of each
                                    // purchase in turn, so after the loop it holds the last
                                    // purchase's.
                                    orderId=purchase.getProducts().get(0);

                                }
                            }
                        }
                    }
            );


            // Example: a tap on an AdsCross view set k to 2, so a successful result stores
            // stop_add=false in "payment" and clears check. A repeat later skips the write because
            // check is already false.
            if (k==2){
                if (check) {
                    sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check= false;
                }
            }else if (k==1){
                if (proUnlocked) {
                    // The pro flag is written with commit(), which is synchronous, and the field
                    // is cleared so the pro buttons switch to opening ProFeatures.
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    proUnlocked = false;
                }
            }else if (k==3){
                // For the order buttons, both diet chart keys are set to empty and the mirror
                // fields are re-read, so they end up empty as well.
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.commit();
                orderId1 =dietChartPrefs.getString("diet.chart","");
                Info1 =dietChartPrefs.getString("info1","");
            }else if (k==4) {
                // For the consult buttons, the current orderId is stored under "dietitian" and an
                // instruction text under "info". Re-reading uses " " as the fallback.
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", orderId);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.commit();
                orderId=dietitianPrefs.getString("dietitian", " ");
                Info=dietitianPrefs.getString("info", " ");
            }
            // The screen closes and MainActivity starts fresh from the application context.
            finish();
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            // Every purchase in the update is passed to handlePurchase, which consumes it and
            // repeats the k-keyed write on success.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // user canceled the purchase: nothing to do
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // the user already owns this item
            if (k==2){
                // ITEM_ALREADY_OWNED repeats the same k-keyed writes as the OK branch, but the
                // screen stays open and nothing is consumed here.
                if (check) {
                    sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check= false;
                }
            }else if (k==1){
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    proUnlocked = false;
                }
            }else if (k==3){
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.commit();
                orderId1 =dietChartPrefs.getString("diet.chart","");
                Info1 =dietChartPrefs.getString("info1","");
            }else if (k==4) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", orderId);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.commit();
                orderId=dietitianPrefs.getString("dietitian", " ");
                Info=dietitianPrefs.getString("info", " ");
            }

        }
    }

    /**
     * Consumes a purchase only when its state is PURCHASED, and leaves pending ones alone. The
     * consume result arrives asynchronously, and on OK the listener repeats the write chosen by k.
     */
    void handlePurchase(Purchase purchase) {

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            // Consume the purchase so it can be bought again.
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    // Logs the debug message of every consume result, whether it succeeded or
                    // failed.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        // Same branches as in onPurchasesUpdated, except that check and
                        // proUnlocked are not cleared here; only the stored flags change.
                        if (k==2){
                            if (check) {
                                sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();

                            }
                        }else if (k==1){
                            if (proUnlocked) {
                                SharedPreferences.Editor editor = unlockPrefs.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();
                            }
                        }else if (k==3){
                            SharedPreferences.Editor editor = dietChartPrefs.edit();
                            editor.putString("diet.chart","");
                            editor.putString("info1","");
                            editor.commit();
                            orderId1 =dietChartPrefs.getString("diet.chart","");
                            Info1 =dietChartPrefs.getString("info1","");
                        }else if (k==4) {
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
            // k is read when this listener runs, not at the moment consumeAsync is called.
            mBillingClient.consumeAsync(consumeParams,listener);
        }
    }

    /**
     * Only request code 1 is handled. It clears the stored dietitian order and info text and
     * empties their mirror fields. Other codes and the result code are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            SharedPreferences.Editor editor = dietitianPrefs.edit();
            editor.putString("dietitian","");
            editor.putString("info","");
            editor.commit();
            orderId=dietitianPrefs.getString("dietitian","");
            Info=dietitianPrefs.getString("info","");

        }
    }

    /**
     * Re-reads the pro flag each time the screen becomes visible and sets both pro buttons'
     * backgrounds to match. onCreate has already found the buttons, so they are set by the time
     * this runs.
     */
    @Override
    protected void onStart() {
        unlockPrefs = getSharedPreferences("unlock",MODE_PRIVATE);
        proUnlocked=unlockPrefs.getBoolean("pro",true);
        if (!proUnlocked) {
            Pro_Button.setBackgroundResource(R.drawable.go_to_pro_feature);
            Pro_Button_D.setBackgroundResource(R.drawable.go_to_pro_feature);
        }else{
            Pro_Button.setBackgroundResource(R.drawable.unlock_pro);
            Pro_Button_D.setBackgroundResource(R.drawable.unlock_pro);
        }

        super.onStart();

    }
}
