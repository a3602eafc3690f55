/*
 * Displays eight fixed images with two identical copies of a button bar (pro unlock, order,
 * consultation, contact) and optional banner ads, and sells four one-time in-app products through
 * the Play Billing client. On creation it reads stored purchase flags, connects billing, and
 * installs placeholder click listeners; once product details arrive, loadAllSKUs swaps those
 * listeners for ones that launch a purchase flow. Each purchase button first stores a code in k,
 * and onPurchasesUpdated and the consume callback read k to decide which preference to update.
 * Back press may show a rating dialog depending on a stored integer.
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

import androidx.annotation.NonNull;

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

import static android.content.ContentValues.TAG;

/**
 * Receives purchase results itself, since setupBillingClient registers this activity as the
 * BillingClient's PurchasesUpdatedListener.
 */
public class Activity5 extends Activity implements PurchasesUpdatedListener {
    ImageView imageView1,imageView2,imageView3,imageView4,imageView5,imageView6,imageView7,imageView8,imageView9,imageView10;
String applink="https://play.google.com/store/apps/details?id=com.example.fibreguide";
    /**
     * pref1 and sharedPreferencesStopAd are set to the same "payment" object; sp2 and sp3 both
     * open the "orders" file under different keys; sp holds the rating counter; sp1 holds the pro
     * flag.
     */
    SharedPreferences pref1,sp1, sp2, sp3, sp;
    Button Consult_Button_D, contact_us_Button_D, order_button_D, Pro_Button_D;
    Button  Consult_Button, contact_us_Button, order_button, Pro_Button;
    BillingClient mBillingClient;
    /**
     * True while the ad-removal product is not yet recorded as bought; it mirrors the "stop_add"
     * flag, which defaults to true when absent.
     */
    Boolean check;
    /**
     * k holds the last purchase button tapped: 1 pro unlock, 2 ad removal, 3 order, 4
     * consultation; purchase callbacks branch on it. rate mirrors the stored "key" value that
     * onBackPressed tests.
     */
    int rate, k = 0;

    /**
     * orderId/Info come from the "dietitian"/"info" keys and orderId1/Info1 from
     * "diet.chart"/"info1", all in the "orders" file; purchase callbacks rewrite and reload them.
     */
    String appname, appname1, orderId, Info,  orderId1, Info1;
AlertDialog dialog;
    SharedPreferences sharedPreferencesStopAd;
    /**
     * True while pro is still locked, mirroring the "pro" flag with default true; decides between
     * buying and opening ProFeatures.
     */
    Boolean check1;

    private AdView mAdView, mAdView1, mAdView2;
    LinearLayout linearads1,linearads2,linearads3;
    FrameLayout frameLayout;
    LinearLayout AdsCross1,AdsCross2,AdsCross3;

    @Override


     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_5);

        imageView1 = findViewById(R.id.img1);
        imageView2 = findViewById(R.id.img2);
        imageView3 = findViewById(R.id.img3);
        imageView4 = findViewById(R.id.img4);
        imageView5 = findViewById(R.id.img5);
        imageView6 = findViewById(R.id.img6);
        imageView7 = findViewById(R.id.img7);
        imageView8 = findViewById(R.id.img8);
        imageView1.setImageResource(R.drawable.imgq1);
        imageView2.setImageResource(R.drawable.imgq2);
        imageView3.setImageResource(R.drawable.imgq3);
        imageView4.setImageResource(R.drawable.imgq4);
        imageView5.setImageResource(R.drawable.imgq5);
        imageView6.setImageResource(R.drawable.imgq6);
        imageView7.setImageResource(R.drawable.imgq7);
        imageView8.setImageResource(R.drawable.imgq8);
        // Both appname fields read the same string resource.
        appname = Activity5.this.getResources().getString(R.string.app_name);
        pref1 = getSharedPreferences("payment", MODE_PRIVATE); //payment is my preference name
        // Ad-removal writes go through this alias, so they land in the "payment" file that check
        // was read from.
        sharedPreferencesStopAd = pref1;
        check = pref1.getBoolean("stop_add", true);
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);

        // Connects billing before the buttons are wired; the product-details callback later
        // replaces the listeners set below, so those listeners only record k until then.
        setupBillingClient();

        appname1 = Activity5.this.getResources().getString(R.string.app_name);
        sp3 = getSharedPreferences("orders", MODE_PRIVATE);
        orderId = sp3.getString("dietitian", "");
        Info = sp3.getString("info", "");
        // Same "orders" file as sp3; sp2 is used for the order keys and sp3 for the consultation
        // keys.
        sp2 = getSharedPreferences("orders", MODE_PRIVATE);
        orderId1 = sp2.getString("diet.chart", "");
        Info1 = sp2.getString("info1", "");

        // The bar appears twice through the include1 and include2 layouts, so each button is
        // looked up inside its own include; the suffixed _D fields hold the second copy.
        Consult_Button = findViewById(R.id.include1).findViewById(R.id.Consult_Button);
        order_button = findViewById(R.id.include1).findViewById(R.id.Order_Button);
        Pro_Button = findViewById(R.id.include1).findViewById(R.id.Pro_Button);
        contact_us_Button = findViewById(R.id.include1).findViewById(R.id.Contact_us);
        Consult_Button_D = findViewById(R.id.include2).findViewById(R.id.Consult_Button_D);
        order_button_D = findViewById(R.id.include2).findViewById(R.id.Order_Button_D);
        Pro_Button_D = findViewById(R.id.include2).findViewById(R.id.Pro_Button_D);
        contact_us_Button_D = findViewById(R.id.include2).findViewById(R.id.Contact_us_D);
        // Placeholder that only records k = 3; no purchase starts until loadAllSKUs installs the
        // billing listener.
        order_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                k = 3;
            }
        });
        // Builds a mailto-only ACTION_SENDTO intent so only email apps are offered, with the
        // recipient, subject and a form body for the user's details.
        contact_us_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* Create the Intent */
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
/* Fill it with Data */
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@fibreguide.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App: " + getResources().getString(R.string.app_name)); //Email's Subject
                String aEmailBody = "Dear FibreGuide.example Technical Support\nI downloaded your App " + getResources().getString(R.string.app_name) + " . My Details are as\nfollows:\n" +
                        "\n" +
                        "Age:\n" +
                        "Height:\n" +
                        "Weight:\n" +
                        "Gender (Male/Female/Other):\n" +
                        "\n" +
                        "I have following Query:\n" +
                        "\n";
                emailIntent.putExtra(Intent.EXTRA_TEXT, aEmailBody);//Email's Message
/* Send it off to the Activity-Chooser */
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                }
            }
        });
        // While pro is locked this placeholder only sets k = 1, and the try has nothing that
        // throws; once unlocked it opens ProFeatures.
        Pro_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check1) {
                    try {
                        k = 1;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(Activity5.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                } else if (!check1) {
                    Intent intent = new Intent(Activity5.this, ProFeatures.class);
                    startActivity(intent);
                }
            }
        });
        Consult_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                k = 4;
            }
        });

        // Second-bar copies of the order, contact, pro and consultation listeners above, with
        // identical behaviour.
        order_button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                k = 3;
            }
        });
        contact_us_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* Create the Intent */
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
/* Fill it with Data */
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@fibreguide.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App: " + getResources().getString(R.string.app_name)); //Email's Subject
                String aEmailBody = "Dear FibreGuide.example Technical Support\nI downloaded your App " + getResources().getString(R.string.app_name) + " . My Details are as\nfollows:\n" +
                        "\n" +
                        "Age:\n" +
                        "Height:\n" +
                        "Weight:\n" +
                        "Gender (Male/Female/Other):\n" +
                        "\n" +
                        "I have following Query:\n" +
                        "\n";
                emailIntent.putExtra(Intent.EXTRA_TEXT, aEmailBody);//Email's Message
/* Send it off to the Activity-Chooser */
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                }
            }
        });
        Pro_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check1) {
                    try {
                        k = 1;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(Activity5.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                } else if (!check1) {
                    Intent intent = new Intent(Activity5.this, ProFeatures.class);
                    startActivity(intent);
                }
            }
        });
        Consult_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                k = 4;
           }
        });


        // The pro button image shows the unlocked or locked state; onStart repeats this so it
        // follows later changes to the flag.
        if (!check1) {

            Pro_Button.setBackgroundResource(R.drawable.go_to_pro_feature);
            Pro_Button_D.setBackgroundResource(R.drawable.go_to_pro_feature);
        } else {
            Pro_Button.setBackgroundResource(R.drawable.unlock_pro);
            Pro_Button_D.setBackgroundResource(R.drawable.unlock_pro);
        }
    sp = getSharedPreferences("MyPref", MODE_PRIVATE);
    // The rating counter defaults to 0 when never saved, so the back-press dialog stays off until
    // "key" holds 3.
    rate = sp.getInt("key", 0);

        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);

        // All three ad containers start hidden and are only shown after an ad actually loads, so a
        // failed load leaves no empty slot.
        linearads1 = findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);

        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);

        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // Empty until loadAllSKUs succeeds; then each cross starts the ad-removal purchase.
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



        // Banners are requested only when MainActivity.showAds equals 2 and MainActivity.check is
        // true; otherwise the containers stay hidden.
        if (MainActivity.showAds == 2 ) {
            if (MainActivity.check) {
                // The AdView is hidden before loading and made visible with its container in
                // onAdLoaded, so the slot appears only after an ad arrives.
                mAdView1 = findViewById(R.id.adView1);
                mAdView1.setVisibility(View.GONE);
                final AdRequest adRequest1 = new AdRequest.Builder().build();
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
                mAdView2.setVisibility(View.GONE);
                final AdRequest adRequest2 = new AdRequest.Builder().build();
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

                // The third slot is passed to AdMethod.ShowAds with its frame and container; how
                // it fills them is decided there.
                AdMethod.ShowAds(Activity5.this, frameLayout, linearads3);

            }

        }

    }

    /**
     * AlertDialog installs its own content view while it is first shown, so setContentView must
     * follow show() or the custom rateus layout would be replaced.
     */
    private void rateus() {
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setContentView(R.layout.rateus);
        // Not cancelable, so the dialog closes only through one of its three buttons, each of
        // which also finishes the activity.
        dialog.setCancelable(false);
        dialog.setTitle("");
        Button bawesome = dialog.findViewById(R.id.bawesome);
        Button breason = dialog.findViewById(R.id.breason);
        Button blater = dialog.findViewById(R.id.blater);

        // Positive choice: saves 4 to "key" so later back presses finish directly, then opens the
        // store listing from applink.
        bawesome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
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
        // Saves 0, which also differs from 3, so this activity does not show the dialog again on
        // back until the stored value changes.
        blater.setOnClickListener(new View.OnClickListener() {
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

        // Like the positive choice it saves 4, then opens a feedback email; unlike the contact
        // buttons it shows a toast when no mail app exists.
        breason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                rate = 4;
                sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", rate);
                editor.apply();
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
/* Fill it with Data */
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@fibreguide.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "I Did not like your App: " + getResources().getString(R.string.app_name)); //Email's Subject
                String aEmailBody = "Hey There! \nI downloaded your App " + getResources().getString(R.string.app_name) + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:";
                emailIntent.putExtra(Intent.EXTRA_TEXT, aEmailBody);//Email's Message

                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(Activity5.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    /**
     * Shows the rating dialog only when rate is exactly 3; for example rate 0 or 4 goes straight
     * to finish().
     */
    @Override
    public void onBackPressed() {
        if (rate == 3) {
            rateus();
        } else {
            finish();
        }

    }
    /**
     * Pending purchases are enabled and this activity is the purchase listener; on a successful
     * connection the product details are queried. A disconnect is ignored and no reconnection is
     * attempted, so product listeners stay as placeholders if setup fails.
     */
    private void setupBillingClient(){
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases().setListener(this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK){
                    loadAllSKUs();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }
    public void loadAllSKUs() {


        // Four in-app product ids are queried together; the listeners below pick results by list
        // position: 0 for orders, 1 for consultation, 2 for ad removal and 3 for pro.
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
                    public void onSkuDetailsResponse(@NonNull BillingResult billingResult,
                                                     final List<SkuDetails> skuDetailsList) {

                        // Only an OK response with a non-null list replaces the listeners; on any
                        // other result the placeholders from onCreate remain.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                && skuDetailsList != null) {

                            AdsCross1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // k is set before the flow starts so that
                                        // onPurchasesUpdated, which runs when the flow ends, knows
                                        // this was the ad-removal product.
                                        k = 2;

                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(2))
                                                .build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activity5.this, billingFlowParams).getResponseCode();
                                    } catch (Exception e) {

                                    }


                                }
                            });
                            AdsCross2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        k = 2;

                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(2))
                                                .build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activity5.this, billingFlowParams).getResponseCode();
                                    } catch (Exception e) {

                                    }

                                }
                            });
                            AdsCross3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        k = 2;
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(2))
                                                .build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activity5.this, billingFlowParams).getResponseCode();
                                    } catch (Exception e) {

                                    }
                                }
                            });

                            // While pro is locked it buys entry 3 after setting k = 1; an
                            // IllegalStateException from the billing call shows a toast asking for
                            // an account. Once unlocked it opens ProFeatures instead.
                            Pro_Button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (check1) {
                                        try {
                                            k = 1;
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(3))
                                                    .build();
                                            int responseCode = mBillingClient.launchBillingFlow(Activity5.this, billingFlowParams).getResponseCode();
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Toast.makeText(Activity5.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (!check1) {
                                        Intent intent = new Intent(Activity5.this, ProFeatures.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                            Pro_Button_D.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (check1) {
                                        try {
                                            k = 1;
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(3))
                                                    .build();
                                            int responseCode = mBillingClient.launchBillingFlow(Activity5.this, billingFlowParams).getResponseCode();
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Toast.makeText(Activity5.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (!check1) {
                                        Intent intent = new Intent(Activity5.this, ProFeatures.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                            // Order buttons set k = 3 and buy entry 0; failures are swallowed.
                            order_button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        k = 3;
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activity5.this, billingFlowParams).getResponseCode();

                                    } catch (Exception e) {

                                    }
                                }
                            });
                            order_button_D.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        k = 3;
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activity5.this, billingFlowParams).getResponseCode();

                                    } catch (Exception e) {

                                    }
                                }
                            });
                            // Consultation buttons set k = 4 and buy entry 1.
                            Consult_Button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        k = 4;
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(1))
                                                .build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activity5.this, billingFlowParams).getResponseCode();

                                    } catch (Exception e) {

                                    }
                                }
                            });
                            Consult_Button_D.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        k = 4;
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(1))
                                                .build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activity5.this, billingFlowParams).getResponseCode();

                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }
                    }
                });
    }
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // On success it asks billing for all owned in-app purchases, consumes each and stores its
        // first product id in orderId, so with several results the last one wins. That query
        // answers asynchronously; the k-based updates below run right away.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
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
            // Ad removal writes false only if check is still true, and updates the field too so
            // later taps in this instance see it.
            if (k == 2) {
                if (check) {
                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("stop_add", false);
                    check = false;
                    editor.apply();
                }
            } else if (k == 1) {
                // commit writes synchronously, unlike apply above, so the "pro" flag is on disk
                // before MainActivity starts below.
                if (check1) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    check1 = false;
                    editor.commit();
                }
            } else if (k == 3) {

                SharedPreferences.Editor editor = sp2.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.commit();
                orderId1 = sp2.getString("diet.chart", "");
                Info1 = sp2.getString("info1", "");
            } else if (k == 4) {
                SharedPreferences.Editor editor = sp3.edit();
                editor.putString("dietitian", orderId);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.commit();
                orderId = sp3.getString("dietitian", " ");
                Info = sp3.getString("info", " ");
            }

            // Finishing and then starting MainActivity makes the next screen read the flags just
            // written.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));

            // Each purchase from this callback is also passed to handlePurchase; together with the
            // query above, the same purchase can be consumed twice.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (k == 2) {
                if (check) {
                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("stop_add", false);
                    check = false;
                    editor.apply();
                }
            } else if (k == 1) {


                if (check1) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    check1 = false;
                    editor.commit();
                }
            } else if (k == 3) {

                SharedPreferences.Editor editor = sp2.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.commit();
                orderId1 = sp2.getString("diet.chart", "");
                Info1 = sp2.getString("info1", "");
            } else if (k == 4) {
                SharedPreferences.Editor editor = sp3.edit();
                editor.putString("dietitian", orderId);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.commit();
                orderId = sp3.getString("dietitian", " ");
                Info = sp3.getString("info", " ");
            }


        }

    }
    /**
     * Only purchases in PURCHASED state are consumed; pending ones are skipped. Consuming lets
     * these one-time products be bought again.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // On a successful consume it repeats the k-based writes; unlike onPurchasesUpdated,
            // the ad and pro branches update only the stored flags, not check or check1.
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    // The log tag comes from the statically imported ContentValues.TAG.
                    Log.i(TAG, billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        if (k == 2) {
                            if (check) {
                                SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        } else if (k == 1) {


                            if (check1) {
                                SharedPreferences.Editor editor = sp1.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();
                            }
                        } else if (k == 3) {

                            SharedPreferences.Editor editor = sp2.edit();
                            editor.putString("diet.chart", "");
                            editor.putString("info1", "");
                            editor.commit();
                            orderId1 = sp2.getString("diet.chart", "");
                            Info1 = sp2.getString("info1", "");
                        } else if (k == 4) {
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

            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled: it clears the stored consultation order id and text and
        // reloads both fields as empty strings. Other codes are ignored.
        switch (requestCode) {
            case (1):
                SharedPreferences.Editor editor = sp3.edit();
                editor.putString("dietitian", "");
                editor.putString("info", "");
                editor.commit();
                orderId = sp3.getString("dietitian", "");
                Info = sp3.getString("info", "");
                break;
            default:
        }
    }

    //This code is used to update
    @Override
    protected void onStart() {

        // onCreate runs once per instance, so the pro flag is re-read every time the activity
        // starts, keeping check1 and the button images in step with the stored value.
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
        if (!check1) {

            Pro_Button.setBackgroundResource(R.drawable.go_to_pro_feature);
            Pro_Button_D.setBackgroundResource(R.drawable.go_to_pro_feature);
        } else {
            Pro_Button.setBackgroundResource(R.drawable.unlock_pro);
            Pro_Button_D.setBackgroundResource(R.drawable.unlock_pro);
        }
        // super.onStart is called after the views are updated.
        super.onStart();
    }


}
