package com.example.main.fibre;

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

/**
 * Registers itself as the billing client's purchase listener, so results of flows launched here
 * arrive in onPurchasesUpdated.
 */
public class Activity8 extends Activity implements PurchasesUpdatedListener {
    String appname;
    LinearLayout AdsCross1;
    LinearLayout AdsCross2;
    LinearLayout AdsCross3;
    Button Pro_Button;
    SharedPreferences paymentPrefs;
    /**
     * In-memory copy of the "stop_add" flag. True, which is also the default when the key is
     * absent, means ads are still on; a successful ad purchase sets both this field and the stored
     * flag to false.
     */
    Boolean adsEnabled;
    Button Pro_Button_D;
    Button Consult_Button;
    Button Consult_Button_D;
    Button order_button;
    Button order_button_D;
    Button contact_us_Button;
    Button contact_us_Button_D;
    /**
     * True, which is the default when "pro" is absent, means the unlock is not yet bought. It
     * picks the Pro buttons' image and decides whether a click buys or opens ProFeatures.
     */
    Boolean proLocked;
    SharedPreferences unlockPrefs;
    AlertDialog dialog;
    private AdView mAdView1;
    private AdView mAdView2;
    /**
     * Rating state from key "key" in MyPref, default 0. onBackPressed shows the rating dialog only
     * at 3, and each dialog button writes 4 or 0 back.
     */
    int rate;
    SharedPreferences ratePrefs;
    FrameLayout frameLayout;
    LinearLayout linearads1;
    LinearLayout linearads2;
    LinearLayout linearads3;
    SharedPreferences dietitianPrefs;
    String Info;
    /**
     * Dietitian order value from the "orders" file. It is also overwritten with the first product
     * id of each owned purchase when the async purchase query answers.
     */
    String orderId;
    /**
     * Opened on the same "orders" file as dietitianPrefs, so both handles share one store under
     * different keys.
     */
    SharedPreferences dietChartPrefs;
    String Info1;
    String orderId1;
    String appname1;

    /**
     * Built in setupBillingClient during onCreate. Every launch, query and consume call below goes
     * through this one client.
     */
    BillingClient mBillingClient;

    ImageView imageView1,imageView2,imageView3,imageView4,imageView5,imageView6,imageView7,imageView8;

    /**
     * Store page opened by the positive button of the rating dialog.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.example.fibreguide";


    // Which purchase flow was started last; read when the billing result arrives
    int purchaseKind = 0;

    /**
     * Alias of paymentPrefs assigned in onCreate. All ad-removal writes go through this name.
     */
    SharedPreferences sharedPreferencesStopAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_8);

        imageView1=findViewById(R.id.img1);
        imageView2=findViewById(R.id.img2);
        imageView3=findViewById(R.id.img3);
        imageView4=findViewById(R.id.img4);
        imageView5=findViewById(R.id.img5);
        imageView6=findViewById(R.id.img6);
        imageView7=findViewById(R.id.img7);
        imageView8=findViewById(R.id.img8);

        imageView1.setImageResource(R.drawable.imgn1);
        imageView2.setImageResource(R.drawable.imgn2);
        imageView3.setImageResource(R.drawable.imgn3);
        imageView4.setImageResource(R.drawable.imgn4);
        imageView5.setImageResource(R.drawable.imgn5);
        imageView6.setImageResource(R.drawable.imgn6);
        imageView7.setImageResource(R.drawable.imgn7);
        imageView8.setImageResource(R.drawable.imgn8);

        appname = getResources().getString(R.string.app_name);
        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        sharedPreferencesStopAd = paymentPrefs;
        // A missing key reads as true, so ads stay on until a purchase stores false.
        adsEnabled = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        // A missing key reads as true, so pro counts as locked until a purchase stores false.
        proLocked = unlockPrefs.getBoolean("pro", true);
        // Only starts the connection here. Product details and the real purchase handlers come
        // later through its callbacks.
        setupBillingClient();

        appname1 = getResources().getString(R.string.app_name);
        dietitianPrefs = getSharedPreferences("orders", Context.MODE_PRIVATE);
        // An empty string means no dietitian order has been recorded.
        orderId = dietitianPrefs.getString("dietitian", "");
        Info = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("orders", Context.MODE_PRIVATE);
        orderId1 = dietChartPrefs.getString("diet.chart","");
        Info1=dietChartPrefs.getString("info1","");


        // The two included layouts hold parallel button sets, and each pair (for example
        // Pro_Button and Pro_Button_D) gets the same behavior below.
        Consult_Button = findViewById(R.id.include1).findViewById(R.id.Consult_Button);
        order_button=findViewById(R.id.include1).findViewById(R.id.Order_Button);
        Pro_Button = findViewById(R.id.include1).findViewById(R.id.Pro_Button);
        contact_us_Button = findViewById(R.id.include1).findViewById(R.id.Contact_us);
        Consult_Button_D = findViewById(R.id.include2).findViewById(R.id.Consult_Button_D);
        order_button_D=findViewById(R.id.include2).findViewById(R.id.Order_Button_D);
        Pro_Button_D = findViewById(R.id.include2).findViewById(R.id.Pro_Button_D);
        contact_us_Button_D = findViewById(R.id.include2).findViewById(R.id.Contact_us_D);

        order_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseKind = 3;
            }
        });
        // Opens a chooser for a prefilled support email whose body asks for age, height, weight
        // and gender. If no app can handle it, the exception is caught and nothing else happens.
        contact_us_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@healthapp.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App: " + getResources().getString(R.string.app_name));
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear healthapp.example Technical Support\nI downloaded your App " + getResources().getString(R.string.app_name) + " . My Details are as\nfollows:\n\nAge:\n" +
                        "Height:\nWeight:\nGender (Male/Female/Other):\n\nI have following Query:\n\n");
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                }
            }
        });
        // Before product details load, a click while locked only records kind 1. An unlocked click
        // opens ProFeatures straight away.
        Pro_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (proLocked) {
                    try {
                        purchaseKind = 1;


                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(Activity8.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                } else if (!proLocked) {
                    Intent i = new Intent(Activity8.this, ProFeatures.class);
                    startActivity(i);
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
        // Same support-email chooser as contact_us_Button.
        contact_us_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@healthapp.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App: " + getResources().getString(R.string.app_name));
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear healthapp.example Technical Support\nI downloaded your App " + getResources().getString(R.string.app_name) + " . My Details are as\nfollows:\n\nAge:\n" +
                        "Height:\nWeight:\nGender (Male/Female/Other):\n\nI have following Query:\n\n");
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                }
            }
        });
        Pro_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (proLocked) {
                    try {
                        purchaseKind = 1;

                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(Activity8.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                } else if (!proLocked) {
                    Intent i = new Intent(Activity8.this, ProFeatures.class);
                    startActivity(i);
                }
            }
        });
        Consult_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseKind = 4;
            }
        });
        // The button image follows the unlock state read above. onStart repeats this check, so a
        // change made on another screen shows up when the user returns.
        if (!proLocked) {
            Pro_Button.setBackgroundResource(R.drawable.go_to_pro_feature);
            Pro_Button_D.setBackgroundResource(R.drawable.go_to_pro_feature);

        } else {
            Pro_Button.setBackgroundResource(R.drawable.unlock_pro);
            Pro_Button_D.setBackgroundResource(R.drawable.unlock_pro);

        }
        ratePrefs = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Defaults to 0 when no rating choice has been stored.
        rate = ratePrefs.getInt("key", 0);
        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);
        linearads1 = findViewById(R.id.linearads1);
        // All three ad rows start hidden. The first two become visible only from their banner's
        // onAdLoaded, so a skipped or failed load leaves them collapsed.
        linearads1.setVisibility(View.GONE);
        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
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


        // Banners are requested only when both static switches on MainActivity allow it; otherwise
        // every ad row stays GONE.
        if (MainActivity.showAds == 2 && MainActivity.check) {
            mAdView1 = findViewById(R.id.adView1);
            // Kept hidden while the request is in flight. It is shown together with its row in
            // onAdLoaded.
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

            // Same load-then-reveal pattern as the first banner, tied to linearads2.
            mAdView2 = findViewById(R.id.adView2);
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

            // The placeholder frame and the third ad row are passed to AdMethod.ShowAds together
            // with this activity.
            frameLayout = findViewById(R.id.fl_adplaceholder);

            AdMethod.ShowAds(Activity8.this, frameLayout , linearads3);
        }
    }

    /**
     * Builds a non-cancelable custom dialog. setContentView is called after show(), and the button
     * lookups below depend on that order. Each button dismisses the dialog, finishes the activity
     * and stores the next rating state before doing its own action.
     */
    private void rateus() {
        dialog = new AlertDialog.Builder(Activity8.this).create();
        dialog.show();
        dialog.setContentView(R.layout.rateus);
        dialog.setCancelable(false);
        dialog.setTitle("");
        Button bawesome = dialog.findViewById(R.id.bawesome);
        Button breason = dialog.findViewById(R.id.breason);
        Button blater = dialog.findViewById(R.id.blater);
        // The positive choice stores 4, so onBackPressed no longer shows the dialog, then opens
        // the store page.
        bawesome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                rate = 4;
                ratePrefs = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = ratePrefs.edit();
                editor.putInt("key", rate);
                editor.apply();
                Uri uri = Uri.parse(applink);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // "Later" stores 0. onBackPressed also treats 0 as a plain finish.
        blater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                rate = 0;
                ratePrefs = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = ratePrefs.edit();
                editor.putInt("key", rate);
                editor.apply();
            }
        });
        // The feedback choice stores 4 like the positive button, then opens a prefilled complaint
        // email. A toast reports when no app can send it.
        breason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                rate = 4;
                ratePrefs = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = ratePrefs.edit();
                editor.putInt("key", rate);
                editor.apply();
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@healthapp.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "I Did not like your App: " + getResources().getString(R.string.app_name));
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " + getResources().getString(R.string.app_name) + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Activity8.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Worked example: stored rate 3 means back opens the dialog instead of closing. Any dialog
     * button then sets rate to 4 or 0, so the next back press just finishes.
     */
    @Override
    public void onBackPressed() {


        if (rate == 3) {

            rateus();
        } else {

            finish();

        }


    }


    private void setupBillingClient() {


        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Requests details for four INAPP product ids. On an OK, non-null answer it rebinds every
     * purchase button. Each handler picks its product by position in the returned list: 0 for
     * order, 1 for consult, 2 for the ad rows, 3 for pro. So the order of the returned list
     * decides which product each button buys.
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

                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                            // Each ad row sets kind 2 before launching, so the result callback
                            // knows to turn ads off. Any exception, including an index past the
                            // end of the list, is caught and ignored.
                            AdsCross1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        purchaseKind = 2;
                                            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(2)).build();
                                            BillingResult responseCode = mBillingClient.launchBillingFlow(Activity8.this, purchaseParams);
                                    } catch (Exception e) {

                                    }
                                }
                            });
                            // Same handler as AdsCross1, for the second ad row.
                            AdsCross2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        purchaseKind = 2;

                                            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(2)).build();
                                            BillingResult responseCode = mBillingClient.launchBillingFlow(Activity8.this, purchaseParams);
                                    } catch (Exception e) {

                                    }
                                }
                            });
                            // Same handler as AdsCross1, for the third ad row.
                            AdsCross3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        purchaseKind = 2;
                                            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(2)).build();
                                            BillingResult responseCode = mBillingClient.launchBillingFlow(Activity8.this, purchaseParams);
                                    } catch (Exception e) {

                                    }
                                }
                            });
                            // While locked, this sets kind 1 and launches the product at index 3,
                            // and an IllegalStateException is reported with a toast asking for an
                            // account. While unlocked it opens ProFeatures. It reads the proLocked
                            // field on each click, so an unlock recorded in onPurchasesUpdated
                            // changes the behavior without rebinding.
                            Pro_Button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (proLocked) {
                                        try {
                                            purchaseKind = 1;
                                                BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(3)).build();
                                                BillingResult responseCode = mBillingClient.launchBillingFlow(Activity8.this, purchaseParams);
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Toast.makeText(Activity8.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (!proLocked) {
                                        Intent i = new Intent(Activity8.this, ProFeatures.class);
                                        startActivity(i);
                                    }
                                }
                            });
                            // Same handler as Pro_Button, for the second set.
                            Pro_Button_D.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (proLocked) {
                                        try {
                                            purchaseKind = 1;

                                                BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(3)).build();
                                                BillingResult responseCode = mBillingClient.launchBillingFlow(Activity8.this, purchaseParams);
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Toast.makeText(Activity8.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (!proLocked) {
                                        Intent i = new Intent(Activity8.this, ProFeatures.class);
                                        startActivity(i);
                                    }
                                }
                            });
                            // Records kind 3 and launches the product at index 0. Exceptions are
                            // caught and ignored.
                            order_button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        purchaseKind = 3;
                                            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                            BillingResult responseCode = mBillingClient.launchBillingFlow(Activity8.this, purchaseParams);
                                    } catch (Exception e) {

                                    }
                                }
                            });
                            // Same handler as order_button, for the second set.
                            order_button_D.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        purchaseKind = 3;

                                            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                            BillingResult responseCode = mBillingClient.launchBillingFlow(Activity8.this, purchaseParams);
                                    } catch (Exception e) {

                                    }
                                }
                            });
                            // Records kind 4 and launches the product at index 1. Exceptions are
                            // caught and ignored.
                            Consult_Button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        purchaseKind = 4;

                                            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                                            BillingResult responseCode = mBillingClient.launchBillingFlow(Activity8.this, purchaseParams);
                                    } catch (Exception e) {

                                    }
                                }
                            });
                            // Same handler as Consult_Button, for the second set.
                            Consult_Button_D.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        purchaseKind = 4;

                                            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                                            BillingResult responseCode = mBillingClient.launchBillingFlow(Activity8.this, purchaseParams);

                                    } catch (Exception e) {

                                    }
                                }
                            });

                        }

                    }
                });


    }

    /**
     * On OK, this re-queries owned INAPP purchases and consumes each one, applies the effect
     * chosen by purchaseKind, then closes this screen and opens MainActivity. On
     * ITEM_ALREADY_OWNED it applies the same effect but neither consumes nor navigates. Any other
     * code, including USER_CANCELED, changes nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // The query answers asynchronously. Its loop consumes every owned purchase and sets
            // orderId to each one's first product id, so orderId ends as the last listed
            // purchase's product.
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
            // Writes only while adsEnabled is still true: it stores false and clears the field, so
            // a repeated result has no further effect.
            if (purchaseKind == 2) {//remove ad
                if (adsEnabled) {

                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    adsEnabled = false;
                }
            } else if (purchaseKind == 1) {//go to pro features
                // commit writes synchronously and the field is cleared, so Pro clicks open
                // ProFeatures from now on. The button image itself changes on the next onStart.
                if (proLocked) {
                    SharedPreferences.Editor editor1 = unlockPrefs.edit();
                    editor1.putBoolean("pro", false);
                    editor1.commit();
                    proLocked = false;
                }
            } else if (purchaseKind == 3) {

                // Kind 3 clears both diet-chart keys and reloads the fields, which end up as empty
                // strings.
                SharedPreferences.Editor edit = dietChartPrefs.edit();
                edit.putString("diet.chart","");
                edit.putString("info1","");
                edit.commit();
                orderId1 = dietChartPrefs.getString("diet.chart", "");
                Info1 = dietChartPrefs.getString("info1", "");

            }else if(purchaseKind == 4){

                // Kind 4 stores the current orderId and a fixed instruction message, then reloads
                // both fields from the store.
                SharedPreferences.Editor edit = dietitianPrefs.edit();
                edit.putString("dietitian",orderId);
                edit.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                edit.commit();
                orderId = dietitianPrefs.getString("dietitian", " ");
                Info = dietitianPrefs.getString("info", " ");
            }

            // finish() only schedules closing, so starting MainActivity and the loop below still
            // run.
            Activity8.this.finish();
            Intent intent=new Intent(getApplicationContext(),MainActivity.class);
            startActivity(intent);
            // Also consumes each purchase in this update. handlePurchase skips any that are not in
            // the PURCHASED state.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }

        } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED
                && billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The else-if condition reduces to ITEM_ALREADY_OWNED. The same kind-based effects
            // repeat so that an owned product still takes effect locally.
            if (purchaseKind == 2) {//remove ad
                if (adsEnabled) {

                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    adsEnabled = false;
                }
            } else if (purchaseKind == 1) {//go to pro features
                if (proLocked) {
                    SharedPreferences.Editor editor1 = unlockPrefs.edit();
                    editor1.putBoolean("pro", false);
                    editor1.commit();
                    proLocked = false;
                }
            } else if (purchaseKind == 3) {

                SharedPreferences.Editor edit = dietChartPrefs.edit();
                edit.putString("diet.chart","");
                edit.putString("info1","");
                edit.commit();
                orderId1 = dietChartPrefs.getString("diet.chart", "");
                Info1 = dietChartPrefs.getString("info1", "");

            }else if(purchaseKind == 4){

                SharedPreferences.Editor edit = dietitianPrefs.edit();
                edit.putString("dietitian",orderId);
                edit.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                edit.commit();
                orderId = dietitianPrefs.getString("dietitian", " ");
                Info = dietitianPrefs.getString("info", " ");
            }

        }

    }

    /**
     * Consumes a purchase only in the PURCHASED state, so pending ones are skipped and a consumed
     * product can be bought again. On an OK consume answer it writes the preference for the
     * current purchaseKind. Unlike onPurchasesUpdated, the ad and pro branches write only while
     * the fields are still true and leave adsEnabled and proLocked unchanged.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            final ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {

                    // Logs the debug message for every consume answer, success or failure.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        // purchaseKind is read when the consume answers, so it reflects the last
                        // purchase button pressed, not the product inside this purchase.
                        if (purchaseKind == 2) {//remove ad
                            if (adsEnabled) {

                                SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();

                            }
                        } else if (purchaseKind == 1) {//go to pro features
                            if (proLocked) {
                                SharedPreferences.Editor editor1 = unlockPrefs.edit();
                                editor1.putBoolean("pro", false);
                                editor1.commit();
                            }
                        } else if (purchaseKind == 3) {

                            SharedPreferences.Editor edit = dietChartPrefs.edit();
                            edit.putString("diet.chart","");
                            edit.putString("info1","");
                            edit.commit();
                            orderId1 = dietChartPrefs.getString("diet.chart", "");
                            Info1 = dietChartPrefs.getString("info1", "");

                        }else if(purchaseKind == 4){

                            SharedPreferences.Editor edit = dietitianPrefs.edit();
                            edit.putString("dietitian",orderId);
                            edit.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            edit.commit();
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
     * Request code 1 clears the stored dietitian order and message and reloads both fields as
     * empty, whatever the result code or data. Other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            SharedPreferences.Editor edit = dietitianPrefs.edit();
            edit.putString("dietitian","");
            edit.putString("info","");
            edit.commit();
            orderId = dietitianPrefs.getString("dietitian", "");
            Info = dietitianPrefs.getString("info", "");
        }
    }

    /**
     * Rereads the unlock flag before super.onStart, so after returning from another screen both
     * the Pro button images and their click branch match the stored state.
     */
    @Override
    protected void onStart() {
        unlockPrefs= getSharedPreferences("unlock",Context.MODE_PRIVATE);
        proLocked=unlockPrefs.getBoolean("pro",true);
        if(!proLocked){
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
