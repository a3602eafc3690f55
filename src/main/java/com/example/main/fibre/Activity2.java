/*
 * Sells in-app products through Google Play Billing and shows banner and native ads on a screen
 * with two copies of the same button set. onCreate loads the purchase flags from SharedPreferences
 * and wires the buttons. It then starts the billing connection, whose callback loads product
 * details and swaps the button listeners for ones that launch the purchase flow. Each purchase
 * flow first records its product kind in pendingPurchaseKind, and onPurchasesUpdated and the
 * consume callback use that kind to write the matching flag or order record. Back press may show a
 * rating dialog that stores the user's choice.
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
 * Implements PurchasesUpdatedListener because setupBillingClient registers this activity as the
 * billing client's listener, so every purchase flow's result arrives in onPurchasesUpdated.
 */
public class Activity2 extends Activity implements PurchasesUpdatedListener {

    /**
     * Same object as paymentPrefs (assigned in onCreate); its "stop_add" key is written when the
     * stop.ads product is bought.
     */
    SharedPreferences sharedPreferencesStopAd;
    String appname;
    String appname1;
    LinearLayout AdsCross1, AdsCross2, AdsCross3;
    private AdView mAdView, mAdView1, mAdView2;
    LinearLayout linearads1, linearads2, linearads3;
    FrameLayout frameLayout;
    /**
     * Built and connected in setupBillingClient; loadAllSKUs, onPurchasesUpdated and
     * handlePurchase all need it connected before they call it.
     */
    BillingClient mBillingClient;
    /**
     * The plain names come from the include1 layout and the _D names from include2; each pair gets
     * identical listeners, so any change to one must be repeated on the other.
     */
    Button Consult_Button, Pro_Button, contact_us_Button, order_button, Consult_Button_D, Pro_Button_D, contact_us_Button_D, order_button_D;
    String applink = "https://play.google.com/store/apps/details?id=com.example.fibreguide";
    ImageView imageView1, imageView2, imageView3, imageView4;
    // Product of the purchase flow started last: 1 pro, 2 stop ads, 3 diet chart, 4 consultation
    int pendingPurchaseKind = 0;

    SharedPreferences ratePrefs;
    /**
     * Rating state read from "MyPref" under "key"; only the value 3 makes onBackPressed show the
     * rating dialog, and the dialog buttons store 4 or 0.
     */
    int rate;
    AlertDialog dialog;
    /**
     * Both flags use an inverted sense and default to true: check is "stop_add" (true until ad
     * removal is bought) and check1 is "pro" (true while pro is still locked, false once
     * unlocked).
     */
    Boolean check, check1;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;

    // For Dietitian Consultation and Diet Chart
    SharedPreferences chartPrefs, dietitianPrefs;
    /**
     * orderId and Info hold the "dietitian" and "info" keys, orderId1 and Info1 hold "diet.chart"
     * and "info1", all from the "orders" preferences file.
     */
    String orderId, Info, orderId1, Info1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_2);
        imageView1 = findViewById(R.id.img1);
        imageView2 = findViewById(R.id.img2);
        imageView3 = findViewById(R.id.img3);
        imageView1.setImageResource(R.drawable.imgb1);
        imageView2.setImageResource(R.drawable.imgb2);
        imageView3.setImageResource(R.drawable.imgb3);
        appname = getResources().getString(R.string.app_name);
        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        sharedPreferencesStopAd = paymentPrefs;
        // A missing key reads as true, so a fresh install counts as not having bought ad removal.
        check = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        // A missing "pro" key likewise reads as true, meaning locked; the Pro button branches and
        // background choices below depend on this.
        check1 = unlockPrefs.getBoolean("pro", true);
        // The connection is asynchronous, so the billing-enabled listeners are only installed
        // later in loadAllSKUs; until then the purchase buttons just set pendingPurchaseKind.
        setupBillingClient();
        appname1 = getResources().getString(R.string.app_name);

        //For Dietitian Consultation and Diet Chart
        dietitianPrefs = getSharedPreferences("orders", Context.MODE_PRIVATE);
        orderId = dietitianPrefs.getString("dietitian", "");
        Info = dietitianPrefs.getString("info", "");
        chartPrefs = getSharedPreferences("orders", Context.MODE_PRIVATE);
        orderId1 = chartPrefs.getString("diet.chart", "");
        Info1 = chartPrefs.getString("info1", "");

        Consult_Button = findViewById(R.id.include1).findViewById(R.id.Consult_Button);
        order_button = findViewById(R.id.include1).findViewById(R.id.Order_Button);
        Pro_Button = findViewById(R.id.include1).findViewById(R.id.Pro_Button);
        contact_us_Button = findViewById(R.id.include1).findViewById(R.id.Contact_us);

        Consult_Button_D = findViewById(R.id.include2).findViewById(R.id.Consult_Button_D);
        order_button_D = findViewById(R.id.include2).findViewById(R.id.Order_Button_D);
        Pro_Button_D = findViewById(R.id.include2).findViewById(R.id.Pro_Button_D);
        contact_us_Button_D = findViewById(R.id.include2).findViewById(R.id.Contact_us_D);

        // Placeholder until product details load: it records kind 3 (diet chart) but starts no
        // purchase.
        order_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingPurchaseKind = 3;

            }
        });

        contact_us_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps; the
                // recipient, subject and a template for age, height, weight and gender come in as
                // extras.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@healthguide.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "User " + "Enquiry From App: " + getResources().getString(R.string.app_name));
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear healthguide.example Technical Support\n" +
                        "I downloaded your App " + getResources().getString(R.string.app_name) + " . My Details are as\n" +
                        "follows:\n" +
                        "\n" +
                        "Age:\n" +
                        "Height:\n" +
                        "Weight:\n" +
                        "Gender (Male/Female/Other):\n" +
                        "\n" +
                        "I have following Query:\n" +
                        "\n");
                // If no app can handle the intent, the exception is swallowed and nothing is shown
                // to the user.
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));

                } catch (android.content.ActivityNotFoundException ex) {

                }
            }
        });

        Pro_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // check1 true means pro is still locked, so the purchase kind is recorded; false
                // means it was already bought and the pro screen opens instead.
                if (check1 == true) {
                    try {
                        pendingPurchaseKind = 1;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(Activity2.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                } else if (check1 == false) {

                    Intent intent = new Intent(Activity2.this, ProFeatures.class);

                    startActivity(intent);
                }

            }
        });

        // Placeholder that records kind 4 (consultation) without starting a purchase, like the
        // order button above.
        Consult_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pendingPurchaseKind = 4;

            }
        });
        // The include2 copies repeat the include1 listeners one for one.
        order_button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pendingPurchaseKind = 3;

            }
        });

        contact_us_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@healthguide.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "User " + "Enquiry From App: " + getResources().getString(R.string.app_name));
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear healthguide.example Technical Support\n" +
                        "I downloaded your App " + getResources().getString(R.string.app_name) + " . My Details are as\n" +
                        "follows:\n" +
                        "\n" +
                        "Age:\n" +
                        "Height:\n" +
                        "Weight:\n" +
                        "Gender (Male/Female/Other):\n" +
                        "\n" +
                        "I have following Query:\n" +
                        "\n");
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));

                } catch (android.content.ActivityNotFoundException ex) {

                }
            }
        });
        // Same branching as Pro_Button: record kind 1 while locked, open ProFeatures once
        // unlocked.
        Pro_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check1 == true) {
                    try {
                        pendingPurchaseKind = 1;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(Activity2.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                } else if (check1 == false) {

                    Intent intent = new Intent(Activity2.this, ProFeatures.class);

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


        // Picks the Pro button image from the stored unlock state; onStart repeats this each time
        // the screen becomes visible.
        if (check1 == false) {

            Pro_Button.setBackgroundResource(R.drawable.go_to_pro_feature);
            Pro_Button_D.setBackgroundResource(R.drawable.go_to_pro_feature);
        } else {
            Pro_Button.setBackgroundResource(R.drawable.unlock_pro);
            Pro_Button_D.setBackgroundResource(R.drawable.unlock_pro);
        }


        // For Alert Dialog
        ratePrefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        // Defaults to 0 when nothing is stored, which does not trigger the rating dialog.
        rate = ratePrefs.getInt("key", 0);

        // For Ads Cross

        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);

        // All three ad containers start hidden; the banner listeners reveal the first two only
        // after an ad actually loads.
        linearads1 = findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);
        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);


        // These ad-close buttons do nothing until loadAllSKUs replaces their listeners with ones
        // that launch the stop.ads purchase.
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

        // For Ads

        if (MainActivity.showAds == 2 && MainActivity.check == true) {
            // For Top Ads

            mAdView1 = findViewById(R.id.adView1);
            // Runs only when MainActivity.showAds equals 2 and MainActivity.check is true; each
            // banner stays hidden until its ad loads so no empty space shows.
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest1);
            // On load, both the AdView and its surrounding container become visible; if loading
            // fails they stay GONE.
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);
                }
            });

            // For Bottom Ads

            mAdView2 = findViewById(R.id.adView2);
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

            frameLayout = findViewById(R.id.fl_adplaceholder);

            // Passes the placeholder frame and the third container to AdMethod.ShowAds.
            AdMethod.ShowAds(Activity2.this, frameLayout, linearads3);
        }

    }

    // For Alert Dialog
    private void rateus() {
        // Builds the rating dialog from a custom layout with three buttons; every button dismisses
        // it, finishes the activity and stores a new rating value.
        dialog = new AlertDialog.Builder(Activity2.this).create();
        // show() comes before setContentView because AlertDialog installs its own content when
        // first shown, which would replace a layout set earlier.
        dialog.show();
        dialog.setContentView(R.layout.rateus);
        // Not cancelable, so the dialog can only be closed through one of its three buttons.
        dialog.setCancelable(false);
        dialog.setTitle("");
        Button rateusbutton = dialog.findViewById(R.id.bawesome);
        Button breason = dialog.findViewById(R.id.breason);
        Button blater = dialog.findViewById(R.id.blater);

        // Stores 4 so onBackPressed no longer shows the dialog, then opens the store page from
        // applink.
        rateusbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                rate = 4;
                ratePrefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = ratePrefs.edit();
                editor.putInt("key", rate);
                editor.apply();
                Uri uri = Uri.parse(applink);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        // Stores 0, which also keeps the dialog from showing on the next back press.
        blater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                rate = 0;
                ratePrefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = ratePrefs.edit();
                editor.putInt("key", rate);
                editor.apply();
            }
        });

        // Stores 4 like the rate button, then opens an email draft with a subject and opening text
        // that ask why the app falls short of five stars.
        breason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                rate = 4;
                ratePrefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = ratePrefs.edit();
                editor.putInt("key", rate);
                editor.apply();

                Intent Email = new Intent(Intent.ACTION_SENDTO);
                Email.setData(Uri.parse("mailto:"));
                Email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@healthguide.example"});
                Email.putExtra(Intent.EXTRA_SUBJECT, "I Did not like your App: " + getResources().getString(R.string.app_name));
                Email.putExtra(Intent.EXTRA_TEXT, "Hey There! \n" +
                        "I downloaded your App " + getResources().getString(R.string.app_name) + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");

                // With no email app installed, a toast tells the user instead of the activity
                // crashing.
                try {
                    //start email intent
                    startActivity(Intent.createChooser(Email, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    //if no email client
                    Toast.makeText(Activity2.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Shows the rating dialog only when the stored value is exactly 3; any other value just
        // finishes the activity.
        if (rate == 3) {
            rateus();
        } else {
            finish();
        }
    }


    private void setupBillingClient() {
        // Pending purchases must be enabled before build(), and setListener(this) sends every
        // purchase result to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are requested only after a successful connection; on any other
                // code the buttons keep their placeholder listeners.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready, load the products.
                    loadAllSKUs();

                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * The list order fixes the indices used below: 0 diet.chart, 1 dietitian.consultation, 2
     * stop.ads, 3 unlock.pro, as long as the details come back in the same order.
     */
    public void loadAllSKUs() {
        List<String> skuList = new ArrayList<>();
        skuList.add("diet.chart");
        skuList.add("dietitian.consultation");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // All four are one-time INAPP products, which handlePurchase consumes after purchase so
        // they can be bought again.
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     final List<SkuDetails> skuDetailsList) {
                        // The listeners that launch billing are installed only on an OK response
                        // with a list; otherwise the placeholders stay in place.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            // Each ad-close button now records kind 2 and launches the purchase
                            // for index 2, the stop.ads product by request order.
                            AdsCross1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    try {
                                        pendingPurchaseKind = 2;
                                        // The kind must be set before the flow launches, because
                                        // onPurchasesUpdated and the consume callback read it to
                                        // decide which flag to write.
                                        BillingFlowParams flowParams = com.android.billingclient.api.BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(2))
                                                .build();
                                        // Any exception, such as an index past the end of a
                                        // shorter details list, is caught and the click does
                                        // nothing.
                                        int responseCode = mBillingClient.launchBillingFlow(Activity2.this, flowParams).getResponseCode();
                                    } catch (Exception e) {
                                    }
                                }

                            });
                            AdsCross2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        pendingPurchaseKind = 2;
                                        BillingFlowParams flowParams = com.android.billingclient.api.BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(2))
                                                .build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activity2.this, flowParams).getResponseCode();
                                    } catch (Exception e) {
                                    }
                                }
                            });

                            AdsCross3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        pendingPurchaseKind = 2;
                                        BillingFlowParams flowParams = com.android.billingclient.api.BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(2))
                                                .build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activity2.this, flowParams).getResponseCode();
                                    } catch (Exception e) {
                                    }
                                }
                            });


                            // While pro is locked this launches index 3, the unlock.pro product;
                            // once check1 is false it opens ProFeatures. Only
                            // IllegalStateException is caught here, and it shows a toast asking
                            // the user to add a Google account.
                            Pro_Button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (check1 == true) {
                                        try {
                                            pendingPurchaseKind = 1;
                                            BillingFlowParams flowParams = com.android.billingclient.api.BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(3))
                                                    .build();
                                            int responseCode = mBillingClient.launchBillingFlow(Activity2.this, flowParams).getResponseCode();
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Toast.makeText(Activity2.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (check1 == false) {

                                        Intent intent = new Intent(Activity2.this, ProFeatures.class);

                                        startActivity(intent);
                                    }

                                }
                            });
                            // The include2 Pro button repeats the same branching and the same
                            // index 3 product.
                            Pro_Button_D.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (check1 == true) {
                                        try {
                                            pendingPurchaseKind = 1;
                                            BillingFlowParams flowParams = com.android.billingclient.api.BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(3))
                                                    .build();
                                            int responseCode = mBillingClient.launchBillingFlow(Activity2.this, flowParams).getResponseCode();
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Toast.makeText(Activity2.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (check1 == false) {

                                        Intent intent = new Intent(Activity2.this, ProFeatures.class);

                                        startActivity(intent);
                                    }
                                }
                            });

                            // Launches index 0, the diet.chart product, after recording kind 3.
                            order_button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        pendingPurchaseKind = 3;
                                        BillingFlowParams flowParams = com.android.billingclient.api.BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activity2.this, flowParams).getResponseCode();
                                    } catch (Exception e) {
                                    }
                                }
                            });

                            // The include2 order button launches the same diet.chart product.
                            order_button_D.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        pendingPurchaseKind = 3;
                                        BillingFlowParams flowParams = com.android.billingclient.api.BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activity2.this, flowParams).getResponseCode();
                                    } catch (Exception e) {
                                    }
                                }
                            });

                            // Launches index 1, the dietitian.consultation product, after
                            // recording kind 4.
                            Consult_Button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        pendingPurchaseKind = 4;
                                        BillingFlowParams flowParams = com.android.billingclient.api.BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(1))
                                                .build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activity2.this, flowParams).getResponseCode();
                                    } catch (Exception e) {
                                    }

                                }
                            });

                            // The include2 consultation button launches the same consultation
                            // product.
                            Consult_Button_D.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        pendingPurchaseKind = 4;
                                        BillingFlowParams flowParams = com.android.billingclient.api.BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(1))
                                                .build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activity2.this, flowParams).getResponseCode();

                                    } catch (Exception e) {
                                    }

                                }
                            });

                        }
                    }
                });
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Only OK and ITEM_ALREADY_OWNED update the stored flags; for a USER_CANCELED result
        // nothing is written.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Asks for all owned INAPP purchases and consumes each one through handlePurchase;
            // this callback arrives asynchronously, after the code below has run.
            mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                        for (Purchase purchase : list) {
                            handlePurchase(purchase);
                            // Copies the first product id of each purchase into orderId, so after
                            // the loop it holds the product of the last purchase in the list.
                            orderId = purchase.getProducts().get(0);
                        }

                    }
                }
            });
            // The branch is picked by the kind the last clicked button recorded. For example,
            // after an ad-close click (kind 2) "stop_add" becomes false and check follows, so
            // later ad checks treat ads as removed.
            if (pendingPurchaseKind == 2) {
                if (check == true) {
                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            } else if (pendingPurchaseKind == 1) {
                // commit() writes the unlock flag at once, so the MainActivity started below reads
                // the updated value; the ad flag above uses asynchronous apply().
                if (check1 == true) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    check1 = false;
                }
            } else if (pendingPurchaseKind == 3) {

                // A diet chart purchase writes empty strings to both chart keys and reloads them
                // into orderId1 and Info1.
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.commit();
                orderId1 = chartPrefs.getString("diet.chart", "");
                Info1 = chartPrefs.getString("info1", "");
            } else if (pendingPurchaseKind == 4) {

                // Stores whatever orderId holds when this line runs, the value loaded in onCreate
                // or the product id copied by the query callback, next to a fixed instruction
                // text.
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", orderId);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.commit();
                orderId = dietitianPrefs.getString("dietitian", " ");
                Info = dietitianPrefs.getString("info", " ");
            }
            // On success this screen closes and MainActivity is started fresh, so it reads the
            // updated preferences.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));

            // Each purchase in the update is consumed as well; purchases also returned by the
            // query above are handed to handlePurchase a second time.
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase flow changes nothing.
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned result writes the same flags as a successful purchase but does not
            // restart MainActivity.
            if (pendingPurchaseKind == 2) {
                if (check == true) {
                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            } else if (pendingPurchaseKind == 1) {
                if (check1 == true) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    check1 = false;
                }
            } else if (pendingPurchaseKind == 3) {

                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.commit();
                orderId1 = chartPrefs.getString("diet.chart", "");
                Info1 = chartPrefs.getString("info1", "");
            } else if (pendingPurchaseKind == 4) {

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
     * Consumes a purchase only when its state is PURCHASED, so pending purchases are left alone;
     * once consumption succeeds the flags are written again for the recorded kind.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // Runs after consumeAsync finishes; unlike onPurchasesUpdated, this listener does not
            // update check or check1 in memory.
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    // Logs the billing debug message for every consume result, whether or not it
                    // succeeded.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        // Reads pendingPurchaseKind when the callback runs, not when the purchase
                        // was made, so a different button pressed meanwhile changes which flag is
                        // written.
                        if (pendingPurchaseKind == 2) {
                            if (check == true) {
                                SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        } else if (pendingPurchaseKind == 1) {
                            if (check1 == true) {
                                SharedPreferences.Editor editor = unlockPrefs.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();
                            }
                        } else if (pendingPurchaseKind == 3) {

                            SharedPreferences.Editor editor = chartPrefs.edit();
                            editor.putString("diet.chart", "");
                            editor.putString("info1", "");
                            editor.commit();
                            orderId1 = chartPrefs.getString("diet.chart", "");
                            Info1 = chartPrefs.getString("info1", "");
                        } else if (pendingPurchaseKind == 4) {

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
            // Consumption is asynchronous; once it succeeds the same product can be bought again.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    // Request code 1 clears the saved consultation order.
    @Override
    public void onActivityResult(int RequestCode, int ResultCode, Intent data) {
        // Clears the stored consultation order and its info text for request code 1 whatever the
        // result code or data, then reloads both fields from the emptied keys.
        if (RequestCode == 1) {
            {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", "");
                editor.putString("info", "");
                editor.commit();
                orderId = dietitianPrefs.getString("dietitian", "");
                Info = dietitianPrefs.getString("info", "");
            }
        }
    }

    @Override
    protected void onStart() {
        // Reloads the unlock flag every time the screen becomes visible, so returning from a
        // purchase or another screen shows the current Pro button image and branch.
        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1 = unlockPrefs.getBoolean("pro", true);
        if (check1 == false) {

            Pro_Button.setBackgroundResource(R.drawable.go_to_pro_feature);
            Pro_Button_D.setBackgroundResource(R.drawable.go_to_pro_feature);
        } else {
            Pro_Button.setBackgroundResource(R.drawable.unlock_pro);
            Pro_Button_D.setBackgroundResource(R.drawable.unlock_pro);
        }
        // super.onStart() runs after the flag refresh and button update rather than first.
        super.onStart();
    }
}
