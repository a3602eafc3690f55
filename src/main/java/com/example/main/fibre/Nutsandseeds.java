/*
 * Runs a screen that sells four in-app products through the Play Billing library, loads ads,
 * composes support emails and asks for a rating when the user backs out. onCreate reads the stored
 * flags, wires two matching button sets (one in each included layout) and opens the billing
 * connection. Once product details arrive, loadAllSKUs replaces the button listeners with ones
 * that launch the billing flow. The shared field purchaseKind records which kind of product was
 * requested last. onPurchasesUpdated, handlePurchase and its consume callback all branch on it to
 * write the matching preference entries, and a successful purchase closes this screen and starts
 * MainActivity.
 */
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
 * Passed to the billing client as its purchase listener in setupBillingClient, so the result of
 * every billing flow launched here comes back through onPurchasesUpdated.
 */
public class Nutsandseeds extends Activity implements PurchasesUpdatedListener {
    /**
     * Built in setupBillingClient; every product query, purchase query, flow launch and consume
     * call goes through this one client.
     */
    BillingClient mBillingClient;
    /**
     * orderId and Info mirror the "dietitian" and "info" keys of the "orders" preferences, and
     * orderId1 and Info1 mirror its "diet.chart" and "info1" keys; the purchase query in
     * onPurchasesUpdated also overwrites orderId with a product id.
     */
    String orderId, Info, orderId1, Info1;
    /**
     * In-memory copy of the "key" entry in "MyPref"; onBackPressed shows the rating dialog only
     * when it equals 3, and the dialog stores 4 or 0.
     */
    int rate;
    SharedPreferences myPrefs;
    LinearLayout linearads1, AdsCross1, AdsCross2, AdsCross3, linearads2, linearads3;
    /**
     * Copy of the "pro" flag in "unlock"; true (also the default when nothing is stored) means the
     * Pro_Button branch starts a purchase, and false means it opens ProFeatures instead.
     */
    Boolean check1;
    /**
     * dietitianPrefs and dietChartPrefs both open the same "orders" file, so they only differ by
     * the keys each path reads and writes.
     */
    SharedPreferences unlockPrefs, dietitianPrefs, dietChartPrefs;
    /**
     * Two equivalent sets of buttons: the plain names are found inside include1 and the names
     * ending in _D inside include2, and every listener is attached to both sets with the same
     * behaviour.
     */
    Button Pro_Button, Consult_Button, order_button, contact_us_Button, Pro_Button_D, Consult_Button_D, order_button_D, contact_us_Button_D;
    AlertDialog dialog1, dialog, dialog2;
    private AdView mAdView1;
    private AdView mAdView2;
    FrameLayout frameLayout;
    String appname, appname1;
    /**
     * Opened with ACTION_VIEW by the first button of the rating dialog.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.example.fibreguide";
    /**
     * Copy of the "stop_add" flag in "payment"; it defaults to true and the purchase paths for
     * purchaseKind 2 set it to false.
     */
    Boolean check;
    /**
     * paymentPrefs is used to read "stop_add", while sharedPreferencesStopAd reopens the same
     * "payment" file when the flag is written.
     */
    SharedPreferences paymentPrefs, sharedPreferencesStopAd;

    /**
     * 0 until a button is pressed, then 1 for the pro button, 2 for the three AdsCross views, 3
     * for the order buttons and 4 for the consult buttons. It is set before the flow is launched
     * and read again when the asynchronous result arrives, so pressing another button meanwhile
     * changes which preferences get written.
     */
    int purchaseKind = 0;

    /**
     * Builds the screen and starts billing setup before any listener exists; the listeners
     * attached here are replaced once the asynchronous product query succeeds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutsandseeds);

        appname = getResources().getString(R.string.app_name);
        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Defaults to true when the flag has never been written, so a fresh install counts as not
        // having bought the product.
        check = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1 = unlockPrefs.getBoolean("pro", true);

        // Billing setup runs asynchronously, so the listeners below are attached first and then
        // replaced from the setup callback chain in loadAllSKUs.
        setupBillingClient();

        appname1 = getResources().getString(R.string.app_name);
        dietitianPrefs = getSharedPreferences("orders", Context.MODE_PRIVATE);
        orderId = dietitianPrefs.getString("dietitian", "");
        Info = dietitianPrefs.getString("info", "");

        // Same "orders" file as dietitianPrefs; this path uses only the "diet.chart" and "info1"
        // keys.
        dietChartPrefs = getSharedPreferences("orders", Context.MODE_PRIVATE);
        orderId1 = dietChartPrefs.getString("diet.chart", "");
        Info1 = dietChartPrefs.getString("info1", "");


        // Each button is looked up inside its include container, which tells this set apart from
        // the _D set inside include2.
        Consult_Button = findViewById(R.id.include1).findViewById(R.id.Consult_Button);
        order_button = findViewById(R.id.include1).findViewById(R.id.Order_Button);
        Pro_Button = findViewById(R.id.include1).findViewById(R.id.Pro_Button);
        contact_us_Button = findViewById(R.id.include1).findViewById(R.id.Contact_us);

        Consult_Button_D = findViewById(R.id.include2).findViewById(R.id.Consult_Button_D);
        order_button_D = findViewById(R.id.include2).findViewById(R.id.Order_Button_D);
        Pro_Button_D = findViewById(R.id.include2).findViewById(R.id.Pro_Button_D);
        contact_us_Button_D = findViewById(R.id.include2).findViewById(R.id.Contact_us_D);

        // Until loadAllSKUs swaps this listener, a press only records purchaseKind and starts no
        // purchase; if billing setup or the product query fails, it stays this way.
        order_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseKind = 3;
            }
        });

        contact_us_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds an email with a fixed recipient, subject and a template body that asks
                // for age, height, weight and gender. If no app can handle the chooser, the
                // ActivityNotFoundException is swallowed and nothing is shown, whereas the rating
                // dialog shows a toast in that case.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                String[] address = {"support@healthapps.example"};
                intent.putExtra(Intent.EXTRA_EMAIL, address);
                intent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App: " + getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "Dear healthapps.example Technical Support\nI downloaded your App " + getResources().getString(R.string.app_name) + " . My Details are as\nfollows:\n" +
                        "\nAge:\nHeight:\nWeight:\nGender (Male/Female/Other):\n\nI have following Query:\n\n");
                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));

                } catch (ActivityNotFoundException ex) {
                }
            }
        });

        Pro_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // check1 true means "pro" is still at its default, so the press is recorded as a
                // pro purchase; once it is false the button opens ProFeatures instead.
                if (check1) {
                    try {
                        purchaseKind = 1;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(Nutsandseeds.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                    }
                } else if (!check1) {
                    Intent intent = new Intent(Nutsandseeds.this, ProFeatures.class);
                    startActivity(intent);

                }


            }
        });

        // Same placeholder behaviour as the order button: it only sets purchaseKind to 4 until
        // loadAllSKUs attaches a listener that launches the flow.
        Consult_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseKind = 4;
            }
        });

        // Mirrors order_button for the second include, so both sets map to purchaseKind 3.
        order_button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseKind = 3;
            }
        });

        // Same email composition as contact_us_Button, attached to the second button set.
        contact_us_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                String[] address = {"support@healthapps.example"};
                intent.putExtra(Intent.EXTRA_EMAIL, address);
                intent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App: " + getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "Dear healthapps.example Technical Support\nI downloaded your App " + getResources().getString(R.string.app_name) + " . My Details are as\nfollows:\n" +
                        "\nAge:\nHeight:\nWeight:\nGender (Male/Female/Other):\n\nI have following Query:\n\n");
                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));

                } catch (ActivityNotFoundException ex) {
                }
            }
        });

        // Same check1 branching as Pro_Button, for the second button set.
        Pro_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (check1) {
                    try {
                        purchaseKind = 1;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(Nutsandseeds.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                    }
                } else if (!check1) {
                    Intent intent = new Intent(Nutsandseeds.this, ProFeatures.class);
                    startActivity(intent);

                }


            }
        });

        Consult_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseKind = 4;
            }
        });


        // Picks the pro buttons' background from check1 (go_to_pro_feature once unlocked,
        // unlock_pro otherwise); onStart repeats this so the image follows a flag changed while
        // the screen was hidden.
        if (!check1) {
            Pro_Button.setBackgroundResource(R.drawable.go_to_pro_feature);
            Pro_Button_D.setBackgroundResource(R.drawable.go_to_pro_feature);
        } else {
            Pro_Button.setBackgroundResource(R.drawable.unlock_pro);
            Pro_Button_D.setBackgroundResource(R.drawable.unlock_pro);
        }

        myPrefs = this.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Defaults to 0, so onBackPressed simply finishes until the stored key is 3.
        rate = myPrefs.getInt("key", 0);

        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);

        linearads1 = findViewById(R.id.linearads1);
        // Each ad container starts hidden and is only made visible from an ad's onAdLoaded
        // callback, so a failed load leaves no empty space.
        linearads1.setVisibility(View.GONE);

        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);

        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);


        // Empty until loadAllSKUs gives the three AdsCross views listeners that launch the
        // purchase at list position 2.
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

        // Ads are requested only when MainActivity.showAds equals 2 and MainActivity.check is
        // true, values read once when this screen is created.
        if (MainActivity.showAds == 2 && MainActivity.check) {

            mAdView1 = findViewById(R.id.adView1);
            // The banner stays hidden while it loads; onAdLoaded below reveals both the banner and
            // its container, and nothing runs on a failed load.
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView1.loadAd(adRequest);
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);
                }
            });

            // Second banner, handled the same way as mAdView1 with its own request and container.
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


            // Nothing in this class makes linearads3 visible itself; it is handed to
            // AdMethod.ShowAds together with the placeholder frame.
            frameLayout = findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(Nutsandseeds.this, frameLayout, linearads3);

        }
    }

    /**
     * Example: with the stored "key" equal to 3, the back press opens the rating dialog instead of
     * closing; with 0 or 4 the screen finishes at once.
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
     * Shows a non-cancelable rating dialog whose three buttons each dismiss it, finish the screen
     * and store a new rate. b1 stores 4 and opens applink, b3 stores 0, and b2 stores 4 and opens
     * a feedback email. Since onBackPressed checks for 3 only, any of these stops the dialog from
     * appearing on later back presses until the key becomes 3 again.
     */
    private void rateus() {
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setContentView(R.layout.rateus);
        dialog.setCancelable(false);
        dialog.setTitle("");
        Button b1 = dialog.findViewById(R.id.bawesome);
        Button b2 = dialog.findViewById(R.id.breason);
        Button b3 = dialog.findViewById(R.id.blater);


        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                rate = 4;

                // Reopens the same "MyPref" file so the new rate persists; the field update alone
                // would be lost when the activity is recreated.
                myPrefs = Nutsandseeds.this.getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor edit = myPrefs.edit();
                edit.putInt("key", rate);
                edit.apply();

                Uri uri = Uri.parse(applink);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                Nutsandseeds.this.startActivity(intent);
            }
        });

        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                rate = 0;
                myPrefs = Nutsandseeds.this.getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor edit = myPrefs.edit();
                edit.putInt("key", rate);
                edit.apply();
            }
        });
        // Unlike the contact buttons, this path shows a toast when no email app can handle the
        // chooser.
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                rate = 4;
                myPrefs = Nutsandseeds.this.getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor edit = myPrefs.edit();
                edit.putInt("key", rate);
                edit.apply();
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                String[] address = {"support@healthapps.example"};
                intent.putExtra(Intent.EXTRA_EMAIL, address);
                intent.putExtra(Intent.EXTRA_SUBJECT, "I Did not like your App: " + getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " + getResources().getString(R.string.app_name) + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");
                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(Nutsandseeds.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();

                }

            }
        });
    }


    /**
     * Builds the client with pending purchases enabled and this activity as the purchase listener,
     * then connects. Only a setup result of OK leads to loadAllSKUs; any other result, and any
     * later disconnect, leaves the placeholder listeners from onCreate in place.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }
        });
    }

    /**
     * Requests details for four one-time products as INAPP. On OK with a non-null list, it
     * replaces the listeners of the AdsCross views, both pro buttons, both order buttons and both
     * consult buttons with ones that set purchaseKind and launch the billing flow. Products are
     * picked by position in the returned list, not by id: 0 for order, 1 for consult, 2 for the
     * AdsCross views and 3 for pro.
     */
    public void loadAllSKUs() {
        List<String> skuList = new ArrayList<String>();
        skuList.add("diet.chart");
        skuList.add("dietitian.consultation");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");


        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> skuDetailsList1) {

                // The replacement runs only when both conditions hold, so an error response or a
                // null list keeps the onCreate listeners.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList1 != null) {
                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Any exception while building or launching the flow, such as a
                            // position beyond the list size, is ignored with no feedback to the
                            // user.
                            try {
                                purchaseKind = 2;
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList1.get(2))
                                        .build();
                                int responseCode = mBillingClient.launchBillingFlow(Nutsandseeds.this, flowParams).getResponseCode();

                            } catch (Exception e) {

                            }
                        }
                    });

                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                purchaseKind = 2;
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList1.get(2))
                                        .build();
                                int responseCode = mBillingClient.launchBillingFlow(Nutsandseeds.this, flowParams).getResponseCode();

                            } catch (Exception e) {

                            }

                        }
                    });

                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                purchaseKind = 2;
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList1.get(2))
                                        .build();
                                int responseCode = mBillingClient.launchBillingFlow(Nutsandseeds.this, flowParams).getResponseCode();

                            } catch (Exception e) {

                            }

                        }
                    });

                    Pro_Button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rechecks check1 at press time: if pro is still locked, it launches
                            // the flow for list position 3, and an IllegalStateException shows a
                            // toast asking for a Google account; otherwise it opens ProFeatures.
                            if (check1) {
                                try {
                                    purchaseKind = 1;
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList1.get(3))
                                            .build();
                                    int responseCode = mBillingClient.launchBillingFlow(Nutsandseeds.this, flowParams).getResponseCode();

                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(Nutsandseeds.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                }
                            } else if (!check1) {
                                Intent intent = new Intent(Nutsandseeds.this, ProFeatures.class);
                                startActivity(intent);

                            }


                        }
                    });


                    Pro_Button_D.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (check1) {
                                try {
                                    purchaseKind = 1;
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList1.get(3))
                                            .build();
                                    int responseCode = mBillingClient.launchBillingFlow(Nutsandseeds.this, flowParams).getResponseCode();

                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(Nutsandseeds.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                }
                            } else if (!check1) {
                                Intent intent = new Intent(Nutsandseeds.this, ProFeatures.class);
                                startActivity(intent);

                            }


                        }
                    });

                    // Order buttons launch the product at position 0 and mark the request as
                    // purchaseKind 3.
                    order_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                purchaseKind = 3;
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList1.get(0))
                                        .build();
                                int responseCode = mBillingClient.launchBillingFlow(Nutsandseeds.this, flowParams).getResponseCode();
                            } catch (Exception e) {

                            }
                        }
                    });

                    order_button_D.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                purchaseKind = 3;
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList1.get(0))
                                        .build();
                                int responseCode = mBillingClient.launchBillingFlow(Nutsandseeds.this, flowParams).getResponseCode();
                            } catch (Exception e) {

                            }
                        }
                    });

                    // Consult buttons launch the product at position 1 and mark the request as
                    // purchaseKind 4.
                    Consult_Button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                purchaseKind = 4;
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList1.get(1))
                                        .build();
                                int responseCode = mBillingClient.launchBillingFlow(Nutsandseeds.this, flowParams).getResponseCode();
                            } catch (Exception e) {

                            }
                        }
                    });

                    Consult_Button_D.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                purchaseKind = 4;
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList1.get(1))
                                        .build();
                                int responseCode = mBillingClient.launchBillingFlow(Nutsandseeds.this, flowParams).getResponseCode();
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * On OK it starts an asynchronous query of owned INAPP purchases, writes the preferences for
     * the current purchaseKind, finishes this screen, starts MainActivity and passes each returned
     * purchase to handlePurchase. USER_CANCELED does nothing, and ITEM_ALREADY_OWNED applies the
     * same preference writes without finishing. Example: a pro press with check1 true sets
     * purchaseKind to 1; an OK result stores "pro" as false, sets check1 to false and returns to
     * MainActivity.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // This callback runs later than the synchronous code below, so the preference writes,
            // finish and MainActivity start have already happened. It sends each owned purchase to
            // handlePurchase and sets orderId to that purchase's first product id, so the last
            // purchase in the list wins.
            mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (purchases != null) {
                            for (Purchase purchase : purchases) {
                                handlePurchase(purchase);
                                orderId = purchase.getProducts().get(0);

                            }
                        }
                    }
                }

            });

            // The stop_add and pro writes are guarded by check and check1 so they happen once, and
            // the fields are cleared with the preferences. Kind 3 stores empty strings under
            // "diet.chart" and "info1", and kind 4 stores orderId with an instruction text under
            // "dietitian" and "info".
            if (purchaseKind == 2) {
                if (check) {
                    sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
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
                SharedPreferences.Editor prefsEditor1 = dietChartPrefs.edit();
                prefsEditor1.putString("diet.chart", "");
                prefsEditor1.putString("info1", "");
                prefsEditor1.commit();
                // Reloads the mirrors from the file just committed, so the fields match what is
                // stored.
                orderId1 = dietChartPrefs.getString("diet.chart", "");
                Info1 = dietChartPrefs.getString("info1", "");
            } else if (purchaseKind == 4) {
                SharedPreferences.Editor prefsEditor = dietitianPrefs.edit();
                prefsEditor.putString("dietitian", orderId);
                prefsEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                prefsEditor.commit();
                orderId = dietitianPrefs.getString("dietitian", " ");
                Info = dietitianPrefs.getString("info", " ");
            }

            // finish only schedules the activity to close; the method keeps running, so
            // MainActivity is started and the loop below still handles every purchase in list.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));

            for (Purchase purchase : list) {
                handlePurchase(purchase);

            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {


        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // Reached when the product is already owned; purchaseKind still holds the last button
            // pressed, so the same flags are written as for a new purchase, but nothing is
            // consumed and the screen stays open.
            if (purchaseKind == 2) {
                if (check) {
                    sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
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
                SharedPreferences.Editor prefsEditor1 = dietChartPrefs.edit();
                prefsEditor1.putString("diet.chart", "");
                prefsEditor1.putString("info1", "");
                prefsEditor1.commit();
                orderId1 = dietChartPrefs.getString("diet.chart", "");
                Info1 = dietChartPrefs.getString("info1", "");
            } else if (purchaseKind == 4) {
                SharedPreferences.Editor prefsEditor = dietitianPrefs.edit();
                prefsEditor.putString("dietitian", orderId);
                prefsEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                prefsEditor.commit();
                orderId = dietitianPrefs.getString("dietitian", " ");
                Info = dietitianPrefs.getString("info", " ");
            }
        }
    }

    /**
     * Acts only on purchases in the PURCHASED state, so pending ones are skipped. It consumes the
     * purchase by its token, which lets the same product be bought again. Once the consume
     * succeeds it repeats the preference writes for the current purchaseKind, but unlike
     * onPurchasesUpdated it leaves the check and check1 fields unchanged.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams1 = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    // Logs the consume result's debug message under the tag "ContentValues"
                    // whatever the response code.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Uses purchaseKind as it is when the consume callback runs, which may
                        // differ from its value when the purchase was made.
                        if (purchaseKind == 2) {
                            if (check) {
                                sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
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
                            SharedPreferences.Editor prefsEditor1 = dietChartPrefs.edit();
                            prefsEditor1.putString("diet.chart", "");
                            prefsEditor1.putString("info1", "");
                            prefsEditor1.commit();
                            orderId1 = dietChartPrefs.getString("diet.chart", "");
                            Info1 = dietChartPrefs.getString("info1", "");
                        } else if (purchaseKind == 4) {
                            SharedPreferences.Editor prefsEditor = dietitianPrefs.edit();
                            prefsEditor.putString("dietitian", orderId);
                            prefsEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            prefsEditor.commit();
                            orderId = dietitianPrefs.getString("dietitian", " ");
                            Info = dietitianPrefs.getString("info", " ");

                        }
                    }
                }
            };

            // Asynchronous; the listener above runs when the billing service replies.
            mBillingClient.consumeAsync(consumeParams1, listener);

        }
    }

    /**
     * Request code 1 clears both dietitian entries in "orders" and their in-memory mirrors;
     * resultCode and data are not examined, and other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1) {
            SharedPreferences.Editor prefsEditor = dietitianPrefs.edit();
            prefsEditor.putString("dietitian", "");
            prefsEditor.putString("info", "");
            prefsEditor.commit();
            orderId = dietitianPrefs.getString("dietitian", "");
            Info = dietitianPrefs.getString("info", "");
        }
    }


    /**
     * Reads the "pro" flag again every time the screen becomes visible and resets both pro button
     * backgrounds, so a flag changed while this screen was hidden is shown when the user returns.
     */
    @Override
    protected void onStart() {
        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);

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
