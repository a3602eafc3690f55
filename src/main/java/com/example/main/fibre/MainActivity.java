/*
 * Shows a home list of 25 rows and sends each tap to a content screen, a purchase flow, a share
 * sheet or a contact screen, while also showing interstitial ads and scheduling a daily reminder
 * alarm. Two preference flags, "stop_add" in the "payment" file and "pro" in the "unlock" file,
 * default to true and are mirrored in the static check and check1; true means the item is not yet
 * bought, and a recorded purchase writes false. onCreate builds the list with a first click
 * handler and connects the billing client; once product details arrive, loadAllSKUs swaps in
 * handlers that can start purchases, and onPurchasesUpdated plus the consume callback write the
 * flags and restart the screen. Back presses run through exitno: with ads on and a network, the
 * first press shows the interstitial and its dismissal opens the exit dialog, while later presses
 * go straight to the dialog.
 */
package com.example.main.fibre;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements PurchasesUpdatedListener so that setupBillingClient can register this activity
 * itself, which routes every purchase result into onPurchasesUpdated.
 */
public class MainActivity extends Activity implements PurchasesUpdatedListener {
    /**
     * Created once in onCreate and refreshed in onStart so row icons follow the current check1
     * value.
     */
    MyAdapter adapter;
    /**
     * Launch extra "key1"; 1, 2 or 3 forwards straight to Activity3, Activity5 or Activity9, and
     * any other value stays on the list.
     */
    int key;
    /**
     * Screen width in pixels, set in onCreate; static so other classes can read it after this
     * activity has been created.
     */
    public static int width;
    /**
     * Content-open counter mirrored from the "key" entry of the "MyPref" file; loaded in onStart
     * and advanced by rate_sharedpref.
     */
    int rate;
    /**
     * pref is repointed: onCreate and onStart leave it on the "payment" file, while
     * rate_sharedpref moves it to "MyPref", so any pref.edit() writes to whichever file was
     * assigned last. sp1 is only ever assigned the "unlock" file.
     */
    SharedPreferences pref, sp1;
    SharedPreferences sharedPreferencesStopAd;
    /**
     * Static mirrors of the two purchase flags: check is "stop_add" (true means ads still run) and
     * check1 is "pro" (true means the five PRO rows are locked). Both are reloaded from
     * preferences in onCreate and onStart and set to false once a purchase is recorded.
     */
    public static Boolean check, check1;
    String appname1;
    BillingClient mBillingClient;
    /**
     * Product id for removing ads; loadAllSKUs queries it together with "unlock.pro".
     */
    static final String ITEM_SKU = "stop.ads";
    /**
     * Set to 2 by rate_sharedpref on the third counted content open; static so it can be read
     * outside this activity, since this class only writes it.
     */
    public static int showAds=0;
    ImageView image_aboutus;
    ListView amzinglist;
    ImageView stop_adds;
    /**
     * Back-press state: 0 means the next press may show the interstitial first, 2 means it goes
     * straight to the exit dialog. onCreate and onStart derive it from check and network state;
     * onBackPressed moves it to 2 and the dialog's yes button resets it to 0.
     */
    int exitno = 0;
    // Which purchase is in progress: 1 = unlock pro, 2 = stop ads
    int pendingPurchaseKind = 0;
    /**
     * Loaded interstitial, or null before loading finishes, after a load or show failure, and once
     * it has been dismissed; showInterstitial falls back to the exit dialog when it is null.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Row titles; position i here must line up with appImages[i] and with the cases in both click
     * handlers, for example index 18 is the stop-ads row and 13 to 17 are the PRO rows.
     */
    String[] name = {"Contact Dietician", "Understanding Dietary Fibres", "Types of Dietary Fibres", "Health Benefits of Fibre",
            "Fibre Rich Foods", "High Fibre Beans and Legumes", "High Fibre Cereals and Pulses", "High Fibre Fruits",
            "High Fibre Vegetables", "Deficiency of Dietary Fibres", "Consuming Too much Fibres", "Good Foods to Help Relieve Constipation",
            "Nuts and Seeds high in Dietary Fiber", "PRO Features for Weight Loss", "PRO Features for High BP Diet Help",
            "PRO Features for Healthy Digestion", "PRO Features for Diabetes Diet Care", "PRO Features for Healthy Heart", "Stop Ads",
            "Order Diet Chart", "Consult our Dietician", "Gifts and Offers", "PRO Features", "Share this App", "Contact Us"};
    /**
     * Row icons, one per entry in name (25 each); getView swaps indices 13 to 17 for pic1 to pic5
     * once the pro flag is cleared.
     */
    Integer[] appImages = {R.drawable.dietician, R.drawable.understanding_dietary_fibres, R.drawable.types_of_fibers,
            R.drawable.health_benefits, R.drawable.fibre_richfood, R.drawable.high_fibre_beans, R.drawable.high_fibre_cireals,
            R.drawable.high_fibre_fruits, R.drawable.high_fibre_vegetables, R.drawable.difiency, R.drawable.consuming_too_much_fibre,
            R.drawable.good_foods, R.drawable.nuts_seeds, R.drawable.profeatures, R.drawable.profeatures, R.drawable.profeatures,
            R.drawable.profeatures, R.drawable.profeatures, R.drawable.stop_ad2, R.drawable.order_dietchart, R.drawable.ditecian,
            R.drawable.off, R.drawable.profeatures, R.drawable.share, R.drawable.contact_us_button};
    /**
     * Broadcast intent for the reminder alarm, built in onCreate.
     */
    PendingIntent pendingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // getExtras returns null when the activity was started without extras, and the
        // NullPointerException from bundle.getInt is swallowed here, so a plain launch just shows
        // the list. A missing "key1" reads as 0 and forwards nowhere.
        try {
            Bundle bundle = getIntent().getExtras();
            key = bundle.getInt("key1");
            // The forwarded screen starts on top of this one without finishing it, so going back
            // from it returns to the list.
            if (key == 1) {
                Intent in1 = new Intent(this, Activity3.class);
                startActivity(in1);
            }
            if (key == 2) {

                Intent in1 = new Intent(this, Activity5.class);
                startActivity(in1);

            }
            if (key == 3) {
                Intent in1 = new Intent(this, Activity9.class);
                startActivity(in1);
            }

        } catch (Exception e) {

        }
        // Fills displayMetrics from the default display so width holds the current pixel width.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        image_aboutus = findViewById(R.id.imgabout);
        stop_adds = findViewById(R.id.stopadds);

        amzinglist = findViewById(R.id.list);
        // MyAdapter ignores the context and layout id it is given and inflates list_items itself.
        adapter = new MyAdapter(this, R.layout.list_items, name);
        amzinglist.setAdapter(adapter);
        appname1 = getResources().getString(R.string.app_name);

        // Both flags default to true when nothing is stored, so a fresh install starts with ads on
        // and PRO rows locked.
        pref = this.getSharedPreferences("payment", Context.MODE_PRIVATE);
        check = pref.getBoolean("stop_add", true);
        sp1 = this.getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);

        image_aboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(MainActivity.this, Aboutus.class);
                startActivity(it);
            }
        });

        setupBillingClient();
        // Does nothing yet; loadAllSKUs replaces it with a listener that starts the stop-ads
        // purchase once product details are loaded.
        stop_adds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }

        });
        // First click handler, active until loadAllSKUs installs its replacement; in this one no
        // row starts a purchase.
        amzinglist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent;
                // Positions follow the name array: 0 contact, 1 to 12 content, 13 to 17 PRO
                // screens, 18 stop ads, then order, consult, gifts, PRO features, share, and 24
                // opens Unlock_pro_features.
                switch (position) {
                    case 0:
                        intent = new Intent(getApplicationContext(), Contact.class);
                        startActivity(intent);
                        break;
                    case 1:
                        // Rows 1 to 12 are the free content screens, and each open advances the
                        // rate counter before the screen starts.
                        rate_sharedpref();
                        intent = new Intent(getApplicationContext(), Activity1.class);
                        startActivity(intent);
                        break;
                    case 2:
                        rate_sharedpref();
                        intent = new Intent(getApplicationContext(), Activity2.class);
                        startActivity(intent);
                        break;
                    case 3:
                        rate_sharedpref();
                        intent = new Intent(getApplicationContext(), Activity3.class);
                        startActivity(intent);
                        break;

                    case 4:
                        rate_sharedpref();
                        intent = new Intent(getApplicationContext(), Activity4.class);
                        startActivity(intent);
                        break;
                    case 5:
                        rate_sharedpref();
                        intent = new Intent(getApplicationContext(), Activity5.class);
                        startActivity(intent);
                        break;
                    case 6:
                        rate_sharedpref();
                        intent = new Intent(getApplicationContext(), Activity6.class);
                        startActivity(intent);
                        break;
                    case 7:
                        rate_sharedpref();
                        intent = new Intent(getApplicationContext(), Activity7.class);
                        startActivity(intent);
                        break;
                    case 8:
                        rate_sharedpref();
                        intent = new Intent(getApplicationContext(), Activity8.class);
                        startActivity(intent);
                        break;
                    case 9:
                        rate_sharedpref();
                        intent = new Intent(getApplicationContext(), Activity9.class);
                        startActivity(intent);
                        break;
                    case 10:
                        rate_sharedpref();
                        intent = new Intent(getApplicationContext(), Activity10.class);
                        startActivity(intent);
                        break;
                    case 11:
                        rate_sharedpref();
                        intent = new Intent(getApplicationContext(), Goodfoodshelpconstipation.class);
                        startActivity(intent);
                        break;
                    case 12:
                        rate_sharedpref();
                        intent = new Intent(getApplicationContext(), Nutsandseeds.class);
                        startActivity(intent);
                        break;
                    case 13:
                        // check1 false means the pro unlock was recorded, so the screen opens;
                        // while locked, a tap does nothing in this handler.
                        if (!check1) {

                            intent = new Intent(getApplicationContext(), ProWeightLoss.class);
                            startActivity(intent);
                        }
                        break;
                    case 14:
                        if (!check1) {
                            intent = new Intent(getApplicationContext(), Prohigh.class);
                            startActivity(intent);
                        }
                        break;
                    case 15:
                        if (!check1) {
                            intent = new Intent(getApplicationContext(), ProDigestion.class);
                            startActivity(intent);
                        }
                        break;
                    case 16:
                        if (!check1) {
                            intent = new Intent(getApplicationContext(), ProDiabetes.class);
                            startActivity(intent);

                        }
                        break;
                    case 17:
                        if (!check1) {
                            intent = new Intent(getApplicationContext(), ProHeart.class);
                            startActivity(intent);

                        }
                        break;
                    case 18:
                        // Only records that a stop-ads purchase is intended; the purchase flow
                        // itself starts from the handler installed by loadAllSKUs.
                        pendingPurchaseKind = 2;
                        break;
                    case 19:
                        intent = new Intent(getApplicationContext(), Order.class);
                        startActivity(intent);
                        break;
                    case 20:
                        intent = new Intent(getApplicationContext(), Consult.class);
                        startActivity(intent);
                        break;
                    case 21:
                        intent = new Intent(getApplicationContext(), GiftActivity.class);
                        startActivity(intent);
                        break;
                    case 22:
                        intent = new Intent(getApplicationContext(), ProFeatures.class);
                        startActivity(intent);
                        break;
                    case 23:
                        // Plain-text share sheet with the app name as subject;
                        // FLAG_ACTIVITY_NEW_DOCUMENT lets the share target open as its own entry
                        // in recents.
                        intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        String sAux = "Hey! I recommend this App for Fibre Food Sources Guide \n\n";
                        sAux = sAux + " https://play.google.com/store/apps/details?id=com." + "example.fibreguide";
                        intent.putExtra(Intent.EXTRA_TEXT, sAux);
                        startActivity(Intent.createChooser(intent, "Share link!"));
                        break;
                    case 24:
                        intent = new Intent(getApplicationContext(), Unlock_pro_features.class);
                        startActivity(intent);
                        break;
                }

            }
        });

        // Ads already removed means back can skip the interstitial.
        if (!check) {
            exitno = 2;
        } else {
            exitno = 0;

        }

        // Runs after the check above and sets exitno from connectivity alone; onStart, which
        // follows onCreate, recomputes it from both check and connectivity before the screen is
        // shown.
        if (!isNetworkConnected()) {
            exitno = 2;
        } else {
            exitno = 0;
        }
        // Starts the Mobile Ads SDK; the completion callback is empty, so the ad load below does
        // not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // With ads removed onCreate loads no interstitial, so mInterstitialAd stays null and back
        // presses go to the dialog.
        if (check) {
            loadAd();
        }
        // Daily reminder at 14:45, starting tomorrow if that time has already passed today
        Calendar calSet = Calendar.getInstance();
        Calendar calNow = Calendar.getInstance();

        // Moves calSet to 14:45:00 on today's date, leaving calNow at the current moment for the
        // comparison below.
        calSet.set(Calendar.HOUR_OF_DAY, 14);
        calSet.set(Calendar.MINUTE, 45);
        calSet.set(Calendar.SECOND, 0);

        long calTime1 = calSet.getTimeInMillis();
        long calTime2 = calNow.getTimeInMillis();

        Intent in = new Intent(this, AlarmNotificationReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on each onCreate,
        // so setRepeating below replaces the earlier alarm instead of adding another;
        // FLAG_IMMUTABLE is required for PendingIntents on newer Android releases.
        pendingIntent = PendingIntent.getBroadcast(this, 0, in, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // Example: at 09:00 the 14:45 time is still ahead, so the first alarm fires today; at
        // 16:00 it has passed, so the else branch pushes it to 14:45 tomorrow.
        if (calTime1 >= calTime2) {
            // RTC fires on wall-clock time without waking a sleeping device; INTERVAL_DAY repeats
            // it every 24 hours after the first trigger.
            alarm.setRepeating(AlarmManager.RTC, calTime1, AlarmManager.INTERVAL_DAY, pendingIntent);
        } else {
            // Calendar.add rolls month and year over, so the last day of a month correctly becomes
            // the first of the next.
            calSet.add(Calendar.DATE, 1);
            long calTime = calSet.getTimeInMillis();
            alarm.setRepeating(AlarmManager.RTC, calTime, AlarmManager.INTERVAL_DAY, pendingIntent);
        }

    }

    /**
     * Adapter over the 25 rows; it keeps the array it is given for getCount but draws titles and
     * icons from the outer name and appImages arrays.
     */
    class MyAdapter extends BaseAdapter {
        String[] object;

        /**
         * The context and layout id are accepted but not stored.
         */
        public MyAdapter(Context context, int textViewResourceId, String[] object) {
            this.object = object;

        }

        @Override
        public int getCount() {
            return object.length;
        }

        @Override
        public Object getItem(int position) {
            return object;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Inflates a fresh row on each call, ignoring the recycled view argument, so each row
            // reads check1 anew when drawn.
            View row = null;
            LayoutInflater inflater = getLayoutInflater();
            row = inflater.inflate(R.layout.list_items, null);
            TextView txtname = row.findViewById(R.id.appname);
            ImageView imageView = row.findViewById(R.id.appimg);

            txtname.setText(name[i]);
            imageView.setImageResource(appImages[i]);
            // PRO rows 13 to 17 keep the shared profeatures icon while locked and switch to pic1
            // to pic5 once check1 is false.
            if (i == 13) {
                if (!check1) {
                    imageView.setImageResource(R.drawable.pic1);
                }
            }
            if (i == 14) {
                if (!check1) {
                    imageView.setImageResource(R.drawable.pic2);
                }

            }
            if (i == 15) {
                if (!check1) {
                    imageView.setImageResource(R.drawable.pic3);
                }
            }
            if (i == 16) {
                if (!check1) {
                    imageView.setImageResource(R.drawable.pic4);
                }
            }
            if (i == 17) {
                if (!check1) {
                    imageView.setImageResource(R.drawable.pic5);
                }
            }
            return row;
        }
    }

    /**
     * Advances a small counter persisted as "key" in "MyPref" on each free content open. Trace
     * from a fresh install: first open 0 to 1, second 1 to 2, third 2 to 3 and sets showAds to 2;
     * with rate at 3 later opens change nothing. A stored value of 4 sets showAds to 2 without
     * changing rate.
     */
    private void rate_sharedpref() {

        if (rate == 0) {
            rate = 1;
            // Repoints the shared pref field at "MyPref"; onStart moves it back to "payment".
            pref = this.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", rate);
            // commit writes synchronously, so the new count is on disk before the content screen
            // starts.
            editor.commit();
        } else {
            if (rate == 1) {
                rate = 2;
                pref = this.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.commit();
            } else {
                if (rate == 2) {
                        showAds = 2;
                    rate = 3;
                    pref = this.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.commit();
                } else {
                    if (rate == 4) {
                            showAds = 2;
                    }
                }
            }
        }
    }

    /**
     * Requests one interstitial for the ad unit id in the interstitial_full_screen string
     * resource; the result arrives in the callback, so mInterstitialAd stays null until it loads.
     * Within this class it is called only from onCreate, so once an ad is used or fails, this
     * instance fetches no new one.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        // The callbacks are set before any show because they drive the exit flow
                        // after the ad closes.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Dismissal continues the back-press flow by opening the exit
                                // dialog; clearing the reference means the same ad is not shown
                                // twice.
                                exitDialog();
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // If the ad cannot be shown, no dialog appears for this press;
                                // exitno is already 2, so the next back press opens the dialog.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves mInterstitialAd null, so showInterstitial goes
                        // straight to the exit dialog.
                        Log.i("MainActivity", loadAdError.getMessage());
                        mInterstitialAd = null;

                    }
                });
    }



    /**
     * Runs after onCreate and on each return to this screen, reloading the counter and both flags
     * so changes made elsewhere take effect.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Redraws rows so PRO icons follow check1, which getView reads when each row is drawn.
        adapter.notifyDataSetChanged();
        pref = this.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        rate = pref.getInt("key", 0);

        sp1 = this.getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);

        // Leaves pref on the "payment" file, which is the file onPurchasesUpdated and
        // handlePurchase edit for "stop_add".
        pref = this.getSharedPreferences("payment", Context.MODE_PRIVATE);
        check = pref.getBoolean("stop_add", true);
        try {

            Intent i = getIntent();
            i.getExtras().getString("openpro");

        } catch (Exception e) {

        }
        // Example: ads on and online gives 0, so the next back press shows the interstitial; ads
        // removed or offline gives 2.
        if (!check) {
            exitno = 2;
        } else {
            if (isNetworkConnected()) {
                exitno = 0;
            } else {
                exitno = 2;
            }
        }
    }

    /**
     * Reports true whenever the system has an active network, whether or not it reaches the
     * internet.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * First press with exitno 0 and ads on shows the interstitial and the exit dialog follows from
     * its dismissal callback; with ads removed it opens the dialog directly. Both paths leave
     * exitno at 2, so later presses open the dialog at once. super is not called, so back alone
     * never closes this screen.
     */
    @Override
    public void onBackPressed() {

        if (exitno == 0) {
            if (check) {
                showInterstitial();
                exitno = 2;

            } else {
                exitDialog();
            }
                exitno = 2;
        } else {
            exitDialog();
        }
    }

    /**
     * Confirmation dialog; its yes button is the only path in this class that closes the screen on
     * back.
     */
    private void exitDialog() {
        AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(MainActivity.this);
        alertDialog1.setMessage("You really want to Exit?");
        alertDialog1.setPositiveButton("yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // Resets the back-press state and finishes this activity together with the
                        // activities below it in the same task that share its affinity.
                        exitno = 0;

                        finishAffinity();
                    }
                });
        // No dismisses the dialog and leaves exitno at 2.
        alertDialog1.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                    }
                });
        AlertDialog alert = alertDialog1.create();
        alert.show();
    }

    /**
     * Falls back to the exit dialog when no ad has loaded or the last one was already used.
     */
    private void showInterstitial() {

        if (mInterstitialAd != null) {
            mInterstitialAd.show(MainActivity.this);
        } else {
                exitDialog();

        }
    }

    /**
     * The billing library requires enablePendingPurchases before build; registering this makes
     * onPurchasesUpdated receive the results of every launchBillingFlow call.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are only queried after a successful connection, because
                // querySkuDetailsAsync needs a ready client.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        loadAllSKUs();

                }
            }

            // A dropped connection is not acted on here, so if setup fails the onCreate click
            // handlers stay in place and no row can start a purchase.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Queries both in-app products and, on success, installs the click handlers that start
     * purchases; until then the onCreate handlers stay active.
     */
    public void loadAllSKUs() {

        final List<String> skuList = new ArrayList<>();
        skuList.add(ITEM_SKU);
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // INAPP selects one-time products, the type the consume call in handlePurchase works on.
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     final List<SkuDetails> skuDetailsList) {

                        // A failed query or null list leaves the earlier handlers in place.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {



                            // Starts the stop-ads purchase using element 0 of the returned
                            // details; any exception, including one from an empty list, is
                            // swallowed so the tap just does nothing.
                            stop_adds.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    try {

                                        // Set before launching so onPurchasesUpdated and the
                                        // consume callback know which flag to write.
                                        pendingPurchaseKind = 2;
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        mBillingClient.launchBillingFlow(MainActivity.this, billingFlowParams).getResponseCode();
                                    } catch (Exception e) {
                                    }
                                }
                            });
                            // Replaces the onCreate handler with the same routing, except that
                            // locked PRO rows and the stop-ads row now start a purchase.
                            amzinglist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                    Intent intent;
                                    switch (position) {
                                        case 0:
                                            intent = new Intent(getApplicationContext(), Contact.class);
                                            startActivity(intent);
                                            break;
                                        case 1:
                                            rate_sharedpref();
                                            intent = new Intent(getApplicationContext(), Activity1.class);
                                            startActivity(intent);
                                            break;
                                        case 2:
                                            rate_sharedpref();
                                            intent = new Intent(getApplicationContext(), Activity2.class);
                                            startActivity(intent);
                                            break;
                                        case 3:
                                            rate_sharedpref();
                                            intent = new Intent(getApplicationContext(), Activity3.class);
                                            startActivity(intent);
                                            break;

                                        case 4:
                                            rate_sharedpref();
                                            intent = new Intent(getApplicationContext(), Activity4.class);
                                            startActivity(intent);
                                            break;
                                        case 5:
                                            rate_sharedpref();
                                            intent = new Intent(getApplicationContext(), Activity5.class);
                                            startActivity(intent);
                                            break;
                                        case 6:
                                            rate_sharedpref();
                                            intent = new Intent(getApplicationContext(), Activity6.class);
                                            startActivity(intent);
                                            break;
                                        case 7:
                                            rate_sharedpref();
                                            intent = new Intent(getApplicationContext(), Activity7.class);
                                            startActivity(intent);
                                            break;
                                        case 8:
                                            rate_sharedpref();
                                            intent = new Intent(getApplicationContext(), Activity8.class);
                                            startActivity(intent);
                                            break;
                                        case 9:
                                            rate_sharedpref();
                                            intent = new Intent(getApplicationContext(), Activity9.class);
                                            startActivity(intent);
                                            break;
                                        case 10:
                                            rate_sharedpref();
                                            intent = new Intent(getApplicationContext(), Activity10.class);
                                            startActivity(intent);
                                            break;
                                        case 11:
                                            rate_sharedpref();
                                            intent = new Intent(getApplicationContext(), Goodfoodshelpconstipation.class);
                                            startActivity(intent);
                                            break;
                                        case 12:
                                            rate_sharedpref();
                                            intent = new Intent(getApplicationContext(), Nutsandseeds.class);
                                            startActivity(intent);
                                            break;
                                        case 13:
                                            // While locked, tapping any of the five PRO rows buys
                                            // the single pro unlock from element 1 of the details
                                            // list, so one purchase opens all five.
                                            if (check1) {
                                                pendingPurchaseKind = 1;
                                                try {
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(1))
                                                            .build();
                                                    mBillingClient.launchBillingFlow(MainActivity.this, billingFlowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(MainActivity.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                // Unlocked: opens the screen directly, as in the
                                                // onCreate handler.
                                                intent = new Intent(getApplicationContext(), ProWeightLoss.class);
                                                startActivity(intent);
                                            }
                                            break;
                                        case 14:
                                            if (check1) {
                                                pendingPurchaseKind = 1;
                                                try {
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(1))
                                                            .build();
                                                    mBillingClient.launchBillingFlow(MainActivity.this, billingFlowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(MainActivity.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                intent = new Intent(getApplicationContext(), Prohigh.class);
                                                startActivity(intent);
                                            }
                                            break;
                                        case 15:
                                            if (check1) {
                                                pendingPurchaseKind = 1;
                                                try {
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(1))
                                                            .build();
                                                    mBillingClient.launchBillingFlow(MainActivity.this, billingFlowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(MainActivity.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }

                                            } else {
                                                intent = new Intent(getApplicationContext(), ProDigestion.class);
                                                startActivity(intent);
                                            }
                                            break;
                                        case 16:
                                            if (check1) {
                                                pendingPurchaseKind = 1;
                                                try {
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(1))
                                                            .build();
                                                    mBillingClient.launchBillingFlow(MainActivity.this, billingFlowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(MainActivity.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }

                                            } else {
                                                intent = new Intent(getApplicationContext(), ProDiabetes.class);
                                                startActivity(intent);

                                            }
                                            break;
                                        case 17:
                                            if (check1) {
                                                pendingPurchaseKind = 1;
                                                try {
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(1))
                                                            .build();
                                                    mBillingClient.launchBillingFlow(MainActivity.this, billingFlowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(MainActivity.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }

                                            } else {
                                                intent = new Intent(getApplicationContext(), ProHeart.class);
                                                startActivity(intent);

                                            }
                                            break;
                                        case 18:
                                            // Unlike the onCreate handler, this row starts the
                                            // stop-ads purchase from element 0 of the details
                                            // list.
                                            pendingPurchaseKind = 2;
                                            try {
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                mBillingClient.launchBillingFlow(MainActivity.this, billingFlowParams).getResponseCode();
                                            } catch (IllegalStateException e) {
                                                e.printStackTrace();
                                                Toast.makeText(MainActivity.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                            }

                                            break;
                                        case 19:
                                            intent = new Intent(getApplicationContext(), Order.class);
                                            startActivity(intent);
                                            break;
                                        case 20:
                                            intent = new Intent(getApplicationContext(), Consult.class);
                                            startActivity(intent);
                                            break;
                                        case 21:
                                            intent = new Intent(getApplicationContext(), GiftActivity.class);
                                            startActivity(intent);
                                            break;
                                        case 22:
                                            intent = new Intent(getApplicationContext(), ProFeatures.class);
                                            startActivity(intent);
                                            break;
                                        case 23:
                                            intent = new Intent(Intent.ACTION_SEND);
                                            intent.setType("text/plain");
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                                            String sAux = "Hey! I recommend this App for Fibre Food Sources Guide \n\n";
                                            sAux = sAux + " https://play.google.com/store/apps/details?id=com." + "example.fibreguide";
                                            intent.putExtra(Intent.EXTRA_TEXT, sAux);
                                            startActivity(Intent.createChooser(intent, "Share link!"));
                                            break;
                                        case 24:
                                            intent = new Intent(getApplicationContext(), Unlock_pro_features.class);
                                            startActivity(intent);
                                            break;
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Receives results of every purchase flow started here. On success it records the purchase
     * according to pendingPurchaseKind, restarts the activity and consumes each purchase;
     * ITEM_ALREADY_OWNED records the same flag without restarting.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // 0 is BillingResponseCode.OK.
        if (billingResult.getResponseCode() == 0) {
            // Flags are written only when at least one purchase has reached PURCHASED; a pending
            // purchase skips this but still leads to the restart below.
            if (hasCompletedPurchase(list)) {
                if (pendingPurchaseKind == 2) {
                    // The check guard keeps this a single write even though the consume callback
                    // may run the same code again.
                    if (check) {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putBoolean("stop_add", false);
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so the restarted activity already reads false.
                        editor.apply();
                        check = false;

                    }

                } else {
                    if (pendingPurchaseKind == 1) {
                        if (check1) {
                            SharedPreferences.Editor editor = sp1.edit();
                            editor.putBoolean("pro", false);
                            editor.commit();
                            check1 = false;
                        }
                    }
                }
            }
            // Recreating the activity makes onCreate read the new flags for icons, ad loading and
            // exitno; this happens on any OK result, even when nothing was recorded above.
            finish();
            startActivity(getIntent());
            // Consumption is started after the restart has been requested, on this finishing
            // instance, whose pendingPurchaseKind still says which item was bought.
            if (list != null) {
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The store reports the item as already owned, so the matching flag is set without a
            // new purchase or a restart.
            if (pendingPurchaseKind == 2) {
                if (check) {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;

                }
            } else {
                if (pendingPurchaseKind == 1) {
                    if (check1) {
                        SharedPreferences.Editor editor = sp1.edit();
                        editor.putBoolean("pro", false);
                        editor.commit();
                        check1 = false;

                    }
                }
            }

        }
    }

    /**
     * Returns true as soon as one purchase is in PURCHASED state; null or an empty list gives
     * false, and PENDING purchases do not count.
     */
    private boolean hasCompletedPurchase(List<Purchase> list) {
        if (list == null) {
            return false;
        }
        for (Purchase purchase : list) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Consumes only PURCHASED purchases, which lets the store sell the same product again; this
     * class reads unlock state only from the preference flags, which the listener below also
     * writes.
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
                    // Logs the library's debug message for every consume result, successful or
                    // not.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    // On a successful consume, repeats the flag write from onPurchasesUpdated; the
                    // check and check1 guards make a second run a no-op.
                    if (billingResult.getResponseCode() == 0) {
                        if (pendingPurchaseKind == 2) {
                            if (check) {
                                SharedPreferences.Editor editor = pref.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                                check = false;

                            }

                        } else {
                            if (pendingPurchaseKind == 1) {
                                if (check1) {
                                    SharedPreferences.Editor editor = sp1.edit();
                                    editor.putBoolean("pro", false);
                                    editor.commit();
                                    check1 = false;
                                }
                            }
                        }
                    }
                }
            };
            // The listener runs later, after onPurchasesUpdated has already called finish on this
            // instance.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }
}
