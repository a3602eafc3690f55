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

public class Activity6 extends Activity implements PurchasesUpdatedListener {
    /**
     * Banner shown only when the ad block in onCreate runs; it stays GONE until its ad has loaded.
     */
    private AdView mAdView1;
    AlertDialog dialog;
    /**
     * Rating state read from "MyPref" under "key" (default 0). onBackPressed shows the rating
     * dialog only when this equals 3, and the dialog's buttons store 4 or 0.
     */
    int rate;
    SharedPreferences unlockPrefs,paymentPrefs;
    SharedPreferences ratePrefs;
    /**
     * Read from "unlock"/"pro" with a default of true, so a fresh install counts as locked. Each
     * purchase path sets it to false.
     */
    Boolean proLocked;
    LinearLayout AdsCross1,AdsCross2,AdsCross3,linearads1,linearads2,linearads3;
    FrameLayout frameLayout;
    String applink="https://play.google.com/store/apps/details?id=com.example.dietapp";
    /**
     * True while ads should still be shown. It mirrors "payment"/"stop_add", which defaults to
     * true and is set to false when the ad-removal purchase goes through.
     */
    Boolean adsShown;
    private AdView mAdView,mAdView2;

    /**
     * Which product the user last tapped: 1 pro, 2 ad removal, 3 diet chart, 4 consultation, 0
     * none yet. The billing callbacks arrive later with no product context, so they branch on this
     * value.
     */
    int pendingPurchaseKind=0;
    String appName,appName1,dietitianOrderId,dietitianInfo,dietChartOrderId,dietChartInfo;
    /**
     * dietChartPrefs and dietitianPrefs both open the same "orders" file; they differ only in the
     * keys each path writes.
     */
    SharedPreferences dietChartPrefs,dietitianPrefs,stopAdPrefs;
    BillingClient mBillingClient;
    Button order_button,Consult_Button,order_button_D,Consult_Button_D;
    Button Pro_Button,Pro_Button_D,contact_us_Button,contact_us_Button_D;

    ImageView imageView1,imageView2,imageView3,imageView4,imageView5,imageView6,imageView7;
    /**
     * Builds the screen, restores the saved flags and starts billing before any button is wired,
     * so the connection can finish while the user looks at the page. Ads are only requested when
     * the static flags in MainActivity allow them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_6);

        imageView1=findViewById(R.id.img1);
        imageView2=findViewById(R.id.img2);
        imageView3=findViewById(R.id.img3);
        imageView4=findViewById(R.id.img4);
        imageView5=findViewById(R.id.img5);
        imageView6=findViewById(R.id.img6);
        imageView7=findViewById(R.id.img7);
        // Each image view gets its drawable in code rather than from the layout.
        imageView1.setImageResource(R.drawable.imgz1);
        imageView2.setImageResource(R.drawable.imgz2);
        imageView3.setImageResource(R.drawable.imgz3);
        imageView4.setImageResource(R.drawable.imgz4);
        imageView5.setImageResource(R.drawable.imgz5);
        imageView6.setImageResource(R.drawable.imgz6);
        imageView7.setImageResource(R.drawable.imgz7);

        appName=getResources().getString(R.string.app_name);
        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // stopAdPrefs is the same object as paymentPrefs, so writes through either reach the
        // single "payment" file.
        adsShown=paymentPrefs.getBoolean("stop_add", true);
        stopAdPrefs = paymentPrefs;
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proLocked = unlockPrefs.getBoolean("pro", true);
        // Runs asynchronously. Until loadAllSKUs installs its listeners, the purchase buttons only
        // record a product kind and do not open a purchase flow.
        setupBillingClient();

        appName1=getResources().getString(R.string.app_name);
        // Order id and info text are restored as empty strings when nothing has been stored yet.
        dietitianPrefs = getSharedPreferences("orders", Context.MODE_PRIVATE);
        dietitianOrderId=dietitianPrefs.getString("dietitian", "");
        dietitianInfo=dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("orders", Context.MODE_PRIVATE);
        dietChartOrderId=dietChartPrefs.getString("diet.chart", "");
        dietChartInfo=dietChartPrefs.getString("info1", "");

        // The layout includes the same four-button group twice under two ids, so every listener
        // below is registered once per copy.
        View include=findViewById(R.id.include1);
        Consult_Button = include.findViewById(R.id.Consult_Button);
        order_button = include.findViewById(R.id.Order_Button);
        Pro_Button=include.findViewById(R.id.Pro_Button);
        contact_us_Button=include.findViewById(R.id.Contact_us);

        View inc2=findViewById(R.id.include2);
        Consult_Button_D = inc2.findViewById(R.id.Consult_Button_D);
        order_button_D = inc2.findViewById(R.id.Order_Button_D);
        Pro_Button_D=inc2.findViewById(R.id.Pro_Button_D);
        contact_us_Button_D=inc2.findViewById(R.id.Contact_us_D);

        order_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingPurchaseKind=3;

            }
        });
        // Opens an email chooser with the recipient, subject and a template asking for age,
        // height, weight and gender already filled in.
        contact_us_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
                // An empty mailto: URI together with ACTION_SENDTO limits the chooser to apps that
                // handle email.
                intent2.setData(Uri.parse("mailto:"));
                intent2.putExtra(Intent.EXTRA_EMAIL,  new String[] {"support@sampleco.example"});
                intent2.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App: " + getResources().getString(R.string.app_name));
                intent2.putExtra(Intent.EXTRA_TEXT, "Dear sampleco.example Technical Support\n" +
                        "I downloaded your App " + getResources().getString(R.string.app_name) + " . My Details are as\nfollows:\n\n" +
                        "Age:\nHeight:\nWeight:\nGender (Male/Female/Other):\n\n" +
                        "I have following Query:\n\n");
                // With no email app installed the exception is caught and nothing is shown, unlike
                // the rating dialog, which shows a toast in that case.
                try {
                    startActivity(Intent.createChooser(intent2, "Send mail..."));
                } catch (ActivityNotFoundException e) {
                }

            }
        });

        Pro_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (proLocked){
                    try {
                        pendingPurchaseKind=1;

                    }
                    catch (IllegalStateException ex) {
                        ex.printStackTrace();
                        Toast.makeText(Activity6.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                }
                else  if(!proLocked){
                    Intent intent=new Intent(Activity6.this,ProFeatures.class);
                    startActivity(intent);
                }}
        });

        Consult_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingPurchaseKind=4;

            }
        });
        order_button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingPurchaseKind=3;

            }
        });
        // Same email intent as contact_us_Button, attached to the second button group.
        contact_us_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
                intent2.setData(Uri.parse("mailto:"));
                intent2.putExtra(Intent.EXTRA_EMAIL,  new String[] {"support@sampleco.example"});
                intent2.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App: " + getResources().getString(R.string.app_name));
                intent2.putExtra(Intent.EXTRA_TEXT, "Dear sampleco.example Technical Support\n" +
                        "I downloaded your App " + getResources().getString(R.string.app_name) + " . My Details are as\nfollows:\n\n" +
                        "Age:\nHeight:\nWeight:\nGender (Male/Female/Other):\n\n" +
                        "I have following Query:\n\n");
                try {
                    startActivity(Intent.createChooser(intent2, "Send mail..."));
                } catch (ActivityNotFoundException e) {
                }

            }
        });

        // Second pro button; its locked and unlocked paths match Pro_Button.
        Pro_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (proLocked){
                    try {
                        pendingPurchaseKind=1;

                    }
                    catch (IllegalStateException ex) {
                        ex.printStackTrace();
                        Toast.makeText(Activity6.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                }
                else  if(!proLocked){
                    Intent intent=new Intent(Activity6.this,ProFeatures.class);
                    startActivity(intent);
                }}
        });

        // Second consultation button; it too only records kind 4 for now.
        Consult_Button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingPurchaseKind=4;

            }
        });
        // The background picks the "unlock" artwork while locked and the "go to features" artwork
        // after purchase. onStart repeats this choice each time the screen becomes visible.
        if(proLocked){
            Pro_Button.setBackgroundResource(R.drawable.unlock_pro);
            Pro_Button_D.setBackgroundResource(R.drawable.unlock_pro);
        }
        else {
            Pro_Button.setBackgroundResource(R.drawable.go_to_pro_feature);
            Pro_Button_D.setBackgroundResource(R.drawable.go_to_pro_feature);
        }

        ratePrefs = getSharedPreferences("MyPref",
                Context.MODE_PRIVATE);
        // A missing key yields 0, and with 0 the back button closes the screen without showing the
        // rating dialog.
        rate = ratePrefs.getInt("key", 0);
        AdsCross1=findViewById(R.id.AdsCross1);
        AdsCross2=findViewById(R.id.AdsCross2);
        AdsCross3=findViewById(R.id.AdsCross3);

        // All three ad containers start hidden, so an empty frame is never shown if no ad loads or
        // ads are turned off.
        linearads1 = findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);
        linearads2= findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // Placeholders until the SKU details arrive and the purchase listeners replace them.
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
        // Ads are requested only when MainActivity.showAds is 2 and MainActivity.check is true.
        // Otherwise the containers stay GONE and mAdView1, mAdView2 and frameLayout are never
        // assigned.
        if(MainActivity.showAds==2 && MainActivity.check){





        mAdView1 = findViewById(R.id.adView1);
        // The banner is hidden before its request goes out and becomes visible only in onAdLoaded.
        // A failed load therefore leaves it and its container hidden.
        mAdView1.setVisibility(View.GONE);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest1);
        // On success both the banner and its surrounding container become visible, together with
        // the close control AdsCross1 inside it.
        mAdView1.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView1.setVisibility(View.VISIBLE);
                linearads1.setVisibility(View.VISIBLE);
            }
        });
        // Second banner, handled the same way: hidden until loaded, then shown along with
        // linearads2.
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






        frameLayout=findViewById(R.id.fl_adplaceholder);
        // The third ad slot is filled by AdMethod.ShowAds, which receives the placeholder frame
        // and the container linearads3.
        AdMethod.ShowAds(this, frameLayout,linearads3);
        }}

    /**
     * Builds the rating dialog from a custom layout. setContentView is called after show() because
     * the AlertDialog's window is set up by then. setCancelable(false) means only the three
     * buttons can close it.
     */
    private void rateus() {
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setContentView(R.layout.rateus);
        dialog.setCancelable(false);
        dialog.setTitle("");

        Button mAwesome = dialog.findViewById(R.id.bawesome);
        Button mReason = dialog.findViewById(R.id.breason);
        Button mLater = dialog.findViewById(R.id.blater);

        // Each of the three choices closes the dialog, finishes the activity and saves a new rate
        // value, so the dialog does not appear again on the next back press.
        mAwesome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
                // Storing 4 takes the value out of the range that triggers the dialog, since only
                // 3 does.
                rate = 4;
                ratePrefs = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = ratePrefs.edit();
                editor.putInt("key", rate);
                editor.apply();

                // Opens the store listing held in applink. startActivity still works after
                // finish() because finishing is only scheduled at that point.
                Uri uri = Uri.parse(applink);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            }
        });

        mLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
                // Storing 0 also keeps the dialog from showing, because onBackPressed checks only
                // for 3.
                rate = 0;
                ratePrefs = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = ratePrefs.edit();
                editor.putInt("key", rate);
                editor.apply();
            }
        });

        // The feedback choice stores 4 like the rating choice, then opens an email draft with a
        // complaint subject instead of the store.
        mReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
                rate = 4;
                ratePrefs = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = ratePrefs.edit();
                editor.putInt("key", rate);
                editor.apply();

                Intent intent2 = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
                intent2.setData(Uri.parse("mailto:"));
                intent2.putExtra(Intent.EXTRA_EMAIL,  new String[] {"support@sampleco.example"});
                intent2.putExtra(Intent.EXTRA_SUBJECT,  "I Did not like your App: " + getResources().getString(R.string.app_name));
                intent2.putExtra(Intent.EXTRA_TEXT,  "Hey There! \nI downloaded your App " + getResources().getString(R.string.app_name) +
                        " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");
                try {
                    startActivity(Intent.createChooser(intent2, "Send mail..."));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Activity6.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Back either shows the rating prompt or closes the screen; super.onBackPressed is never
     * called, so finish() does the closing.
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
     * The client delivers purchase results to this activity through onPurchasesUpdated.
     * enablePendingPurchases lets the library report purchases that are still pending;
     * handlePurchase acts only on those already PURCHASED.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }
            // A lost connection is only noted here: no reconnection is attempted, so later calls
            // on mBillingClient run on a disconnected client.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });

    }
    /**
     * Asks for details of the four one-time products and, on success, swaps every purchase
     * button's listener for one that launches the purchase flow with a fixed entry from the
     * returned list.
     */
    public void loadAllSKUs() {
        // Every id is queried as INAPP, and the click handlers below pick entries from the result
        // by position rather than by product id.
        List<String> skuList = new ArrayList<> ();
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
                                                     final List<SkuDetails> skuDetailsList) { if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                            && skuDetailsList != null) {
                        // All three ad-close controls start the purchase for the entry at index 2
                        // and record kind 2 first, so the result handlers know the ads should
                        // stop.
                        AdsCross1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    pendingPurchaseKind=2;
                                    // If the returned list has fewer than three entries, get(2)
                                    // throws. The catch ends the click with no message.
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList.get(2))
                                            .build();
                                    // The response code is read but not used; the outcome of the
                                    // flow arrives later through onPurchasesUpdated.
                                    mBillingClient.launchBillingFlow(Activity6.this, flowParams).getResponseCode();


                                } catch (Exception e) {
                                }

                            }
                        });
                        AdsCross2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    pendingPurchaseKind=2;
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList.get(2))
                                            .build();
                                    mBillingClient.launchBillingFlow(Activity6.this, flowParams).getResponseCode();


                                } catch (Exception e) {
                                }

                            }
                        });
                        AdsCross3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    pendingPurchaseKind=2;
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList.get(2))
                                            .build();
                                    mBillingClient.launchBillingFlow(Activity6.this, flowParams).getResponseCode();


                                } catch (Exception e) {
                                }

                            }
                        });
                        Pro_Button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // proLocked is read at click time, so a purchase made earlier in
                                // this session switches the button to navigation without
                                // re-registering the listener.
                                if (proLocked){
                                    try {
                                        pendingPurchaseKind=1;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(3))
                                                .build();
                                        mBillingClient.launchBillingFlow(Activity6.this, flowParams).getResponseCode();

                                    }
                                    catch (IllegalStateException ex) {
                                        ex.printStackTrace();
                                        Toast.makeText(Activity6.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                else  if(!proLocked){
                                    Intent intent=new Intent(Activity6.this,ProFeatures.class);
                                    startActivity(intent);
                                }}
                        });
                        Pro_Button_D.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (proLocked){
                                    try {
                                        pendingPurchaseKind=1;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(3))
                                                .build();
                                        mBillingClient.launchBillingFlow(Activity6.this, flowParams).getResponseCode();

                                    }
                                    catch (IllegalStateException ex) {
                                        ex.printStackTrace();
                                        Toast.makeText(Activity6.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                else  if(!proLocked){
                                    Intent intent=new Intent(Activity6.this,ProFeatures.class);
                                    startActivity(intent);
                                }}
                        });
                        // Both order buttons buy the entry at index 0 and record kind 3.
                        order_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    pendingPurchaseKind=3;
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList.get(0))
                                            .build();
                                    mBillingClient.launchBillingFlow(Activity6.this, flowParams).getResponseCode();


                                } catch (Exception e) {
                                }
                            }
                        });

                        order_button_D.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    pendingPurchaseKind=3;
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList.get(0))
                                            .build();
                                    mBillingClient.launchBillingFlow(Activity6.this, flowParams).getResponseCode();


                                } catch (Exception e) {
                                }
                            }
                        });
                        // Both consultation buttons buy the entry at index 1 and record kind 4.
                        Consult_Button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    pendingPurchaseKind=4;
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList.get(1))
                                            .build();
                                    mBillingClient.launchBillingFlow(Activity6.this, flowParams).getResponseCode();


                                } catch (Exception e) {
                                }

                            }
                        });

                        Consult_Button_D.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    pendingPurchaseKind=4;
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList.get(1))
                                            .build();
                                    mBillingClient.launchBillingFlow(Activity6.this, flowParams).getResponseCode();


                                } catch (Exception e) {
                                }

                            }
                        });

                    } }
                });
    }

    /**
     * Receives every purchase result for this client. On OK it writes the saved state for the
     * product in pendingPurchaseKind, returns to MainActivity and consumes the purchases. On
     * ITEM_ALREADY_OWNED it writes the same state but stays on this screen.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult,  List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient .BillingResponseCode.OK) {
            // Runs asynchronously alongside the state writes below. Its callback consumes every
            // owned INAPP purchase, not only the one just made.
            mBillingClient.queryPurchasesAsync(

                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(),
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(
                                BillingResult billingResult,  List<Purchase> purchases) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                    && purchases != null) {
                                for (Purchase purchase : purchases) {
                                    handlePurchase(purchase);
                                    // Overwritten on each iteration, so after the loop it holds
                                    // the first product id of the last purchase in the list.
                                    // Because the callback is asynchronous, the kind-4 branch
                                    // below may run before this assignment.
                                    dietitianOrderId= purchase.getProducts().get(0);

                                }
                            }
                        }
                    });
            if(pendingPurchaseKind == 2){
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so MainActivity, started a few lines later, reads the new "stop_add"
                // value.
                if(adsShown) {
                    SharedPreferences.Editor editor1 = stopAdPrefs.edit();
                    editor1.putBoolean("stop_add", false);
                    editor1.apply();
                    adsShown = false;
                }
            } else if(pendingPurchaseKind == 1){
                if(proLocked) {


                    SharedPreferences.Editor editor1 = unlockPrefs.edit();
                    editor1.putBoolean("pro", false);
                    // commit() writes synchronously, so "pro" is saved before this activity
                    // finishes and MainActivity starts.
                    editor1.commit();
                    proLocked = false;
                }
            }else if(pendingPurchaseKind == 3){
                // The diet-chart path stores empty strings under both of its keys, then reads them
                // back into the fields.
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1","");
                editor.commit();
                dietChartOrderId=dietChartPrefs.getString("diet.chart","");
                dietChartInfo=dietChartPrefs.getString("info1","");
            }else if(pendingPurchaseKind == 4){
                SharedPreferences.Editor editor2=dietitianPrefs.edit();
                // Saves whatever dietitianOrderId holds when this line runs, next to the
                // instruction text under "info".
                editor2.putString("dietitian",dietitianOrderId);
                editor2.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor2.commit();
                // The " " defaults never apply here, because both keys were committed just above.
                dietitianOrderId=dietitianPrefs.getString("dietitian"," ");
                dietitianInfo=dietitianPrefs.getString("info"," ");
            }

            // Closes this screen and opens MainActivity so the new state is read there. The code
            // after finish() still runs, since finishing is only scheduled.
            finish();
            Intent intent=new Intent(getApplicationContext(),MainActivity.class);
            startActivity(intent);
            // Consumes each purchase in the list delivered with this update. The same purchase can
            // also reach handlePurchase from the query callback above.
            for (Purchase purchase : purchases) {

                handlePurchase(purchase);

            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Nothing to do when the user cancels the purchase flow.
        } else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){


            // An already-owned result writes the same state as OK, but without consuming,
            // finishing or navigating.
            if(pendingPurchaseKind == 2){
                if(adsShown) {
                    SharedPreferences.Editor editor1 = stopAdPrefs.edit();
                    editor1.putBoolean("stop_add", false);
                    editor1.apply();
                    adsShown = false;
                }
            } else if(pendingPurchaseKind == 1){
                if(proLocked) {


                    SharedPreferences.Editor editor1 = unlockPrefs.edit();
                    editor1.putBoolean("pro", false);
                    editor1.commit();
                    proLocked = false;
                }
            }else if(pendingPurchaseKind == 3){
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1","");
                editor.commit();
                dietChartOrderId=dietChartPrefs.getString("diet.chart","");
                dietChartInfo=dietChartPrefs.getString("info1","");
            }else if(pendingPurchaseKind == 4){
                SharedPreferences.Editor editor2=dietitianPrefs.edit();
                editor2.putString("dietitian",dietitianOrderId);
                editor2.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor2.commit();
                dietitianOrderId=dietitianPrefs.getString("dietitian"," ");
                dietitianInfo=dietitianPrefs.getString("info"," ");
            }
        }



    }
    /**
     * Consumes a completed purchase so the same one-time product can be bought again. On a
     * successful consume it repeats the state writes for the current pendingPurchaseKind.
     */
    void handlePurchase(Purchase purchase) {
        // Purchases in PENDING or UNSPECIFIED state are skipped and stay unconsumed.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    Log.i(TAG, billingResult.getDebugMessage());
                    // Unlike onPurchasesUpdated, this path writes the preferences but leaves the
                    // in-memory adsShown and proLocked fields unchanged.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // pendingPurchaseKind is read when the consume response arrives, so it
                        // reflects the last button tapped, not the product this token belongs to.
                        if(pendingPurchaseKind == 2){
                            if(adsShown) {
                                SharedPreferences.Editor editor1 = stopAdPrefs.edit();
                                editor1.putBoolean("stop_add", false);
                                editor1.apply();
                            }
                        } else if(pendingPurchaseKind == 1){
                            if(proLocked) {


                                SharedPreferences.Editor editor1 = unlockPrefs.edit();
                                editor1.putBoolean("pro", false);
                                editor1.commit();
                            }
                        }else if(pendingPurchaseKind == 3){
                            SharedPreferences.Editor editor = dietChartPrefs.edit();
                            editor.putString("diet.chart", "");
                            editor.putString("info1","");
                            editor.commit();
                            dietChartOrderId=dietChartPrefs.getString("diet.chart","");
                            dietChartInfo=dietChartPrefs.getString("info1","");
                        }else if(pendingPurchaseKind == 4){
                            SharedPreferences.Editor editor2=dietitianPrefs.edit();
                            editor2.putString("dietitian",dietitianOrderId);
                            editor2.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            editor2.commit();
                            dietitianOrderId=dietitianPrefs.getString("dietitian"," ");
                            dietitianInfo=dietitianPrefs.getString("info"," ");
                        }
                    }
                }
            };

            // The callback may run after the activity has finished. It touches only preferences
            // and fields, not views.
            mBillingClient.consumeAsync(consumeParams, listener);
        }}
    /**
     * A result for request code 1 clears the stored dietitian order id and info text, then reloads
     * both fields from "orders". Other request codes are ignored, and super is not called.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==1){
            SharedPreferences.Editor editor2=dietitianPrefs.edit();
            editor2.putString("dietitian","");
            editor2.putString("info","");
            editor2.commit();
            dietitianOrderId=dietitianPrefs.getString("dietitian","");
            dietitianInfo=dietitianPrefs.getString("info","");
        }
    }

    /**
     * Re-reads "pro" every time the screen becomes visible, so the button artwork reflects an
     * unlock saved while this activity was in the background.
     */
    @Override
    protected void onStart() {
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proLocked = unlockPrefs.getBoolean("pro", true);
        // The buttons assigned in onCreate already exist here, because onStart always runs after
        // onCreate.
        if(!proLocked){
            Pro_Button_D.setBackgroundResource(R.drawable.go_to_pro_feature);
            Pro_Button.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
        else {
            Pro_Button_D.setBackgroundResource(R.drawable.unlock_pro);
            Pro_Button.setBackgroundResource(R.drawable.unlock_pro);
        }
        super.onStart();
    }

}
