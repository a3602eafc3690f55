/*
 * Lists five pro categories and sells the single in-app product "unlock.pro" through the Play
 * Billing library. onStart reads the "pro" preference into check1; false means unlocked. onCreate
 * installs a click listener that opens a category screen only when unlocked, then connects
 * billing. Once the product details load, loadAllSKUs replaces that listener with one that starts
 * a purchase when locked. onPurchasesUpdated and handlePurchase write false under "pro" on
 * success. After a new purchase the activity restarts, so the fresh instance reads the unlocked
 * state.
 */
package com.example.main.fibre;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.ArrayList;
import java.util.List;

public class ProFeatures extends Activity implements PurchasesUpdatedListener {
    /**
     * Icons in row order, five in all. getView indexes img by position, so R.array.categorypro
     * must hold at most five strings.
     */
    Integer[] img = {R.drawable.pic1, R.drawable.pic2, R.drawable.pic3, R.drawable.pic4, R.drawable.pic5};
    ListView listView;
    String[] category;
    SharedPreferences sp1;
    /**
     * Product id sent in the product query in loadAllSKUs. Its details are what every billing
     * launch uses.
     */
    static final String ITEM_SKU2 = "unlock.pro";

    /**
     * Cached "pro" flag: true means locked, and it is the default before any purchase. It is read
     * at tap time, not when a listener is built, so changing it affects whichever listener is
     * installed at that moment.
     */
    public static Boolean check1;
    BillingClient mBillingClient;
    /**
     * Set to 2 just before each billing launch in the loaded-product listener.
     */
    int billingStep = 1;
    ImageView imgabout, imgback;
    LinearLayout linearpro;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);

        listView = findViewById(R.id.listview);
        category = getResources().getStringArray(R.array.categorypro);
        linearpro = findViewById(R.id.linearpro);
        // Unlike in ProDigestion, the banner stays visible here and always opens the purchase
        // screen.
        linearpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProFeatures.this, Unlock_pro_features.class);
                startActivity(intent);
            }
        });

        imgabout = findViewById(R.id.imgabout);

        imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Aboutus.class);
                startActivity(intent);
            }
        });

        MyAdapter adapter = new MyAdapter(this,R.layout.vitaminlist,category);
        listView.setAdapter(adapter);

        // Billing starts after the adapter is in place. Until the product query succeeds, the
        // listener installed below handles taps, and while locked it ignores them.
        setupBillingClient();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 4 open ProWeightLoss, Prohigh, ProDigestion, ProDiabetes and
                // ProHeart with integer keys 1 to 5. For example, tapping the third row while
                // unlocked opens ProDigestion with key 3.
                switch (position){
                    case 0:
                        if(check1){
                        }
                        else{
                            Intent intent = new Intent(getApplicationContext(),ProWeightLoss.class);
                            intent.putExtra("key",1);
                            startActivity(intent);}
                        break;
                    case 1:if(check1){

                    }else
                    {
                        Intent intent = new Intent(getApplicationContext(),Prohigh.class);
                        intent.putExtra("key",2);
                        startActivity(intent);
                    }
                        break;
                    case 2:
                        if(check1){
                        }else {
                            Intent intent = new Intent(getApplicationContext(), ProDigestion.class);
                            intent.putExtra("key", 3);
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        if(check1){
                        }else {
                            Intent intent = new Intent(getApplicationContext(), ProDiabetes.class);
                            intent.putExtra("key", 4);
                            startActivity(intent);
                        }
                        break;
                    case 4:
                        if(check1){
                        }
                        else {
                            Intent intent = new Intent(getApplicationContext(), ProHeart.class);
                            intent.putExtra("key", 5);
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }

            }
        });
    }
    //billing
    private void setupBillingClient() {
        // enablePendingPurchases is required by this generation of the billing library before
        // build. setListener(this) routes every purchase result to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(ProFeatures.this).enablePendingPurchases().setListener(this).build();
        startConnection();

    }
    private void startConnection() {
        // The connection is asynchronous; nothing below this call waits for it, and its outcome
        // arrives only through the callbacks.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a successful setup leads to the product query. Any other response code
                // leaves the onCreate listener in place.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }


            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void loadAllSKUs() {
        // Only one product id is requested, so a successful response holds at most that product.
        List<String> skuList = new ArrayList<>();
        skuList.add(ITEM_SKU2);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // INAPP marks a one-time product rather than a subscription.
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     final List<SkuDetails> skuDetailsList) {
                        // Only a successful, non-null response swaps the click handler.
                        // setOnItemClickListener replaces the one from onCreate instead of adding
                        // a second.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    switch (position){
                                        case 0:
                                            // While locked, every row launches the same purchase
                                            // flow with the first returned product, whichever
                                            // category was tapped. The outcome is delivered to
                                            // onPurchasesUpdated, and the immediate response code
                                            // is held only in a local variable.
                                            if(check1){
                                                billingStep =2;
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProFeatures.this, flowParams).getResponseCode();
                                                }catch (IllegalStateException e){
                                                    e.printStackTrace();
                                                    Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }


                                            }
                                            else{
                                                // While unlocked, each row opens the same screen
                                                // with the same key as the onCreate listener.
                                                Intent intent = new Intent(getApplicationContext(),ProWeightLoss.class);
                                                intent.putExtra("key",1);
                                                startActivity(intent);}
                                            break;
                                        case 1:if(check1){
                                            billingStep =2;
                                            try {
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                int responseCode = mBillingClient.launchBillingFlow(ProFeatures.this, flowParams).getResponseCode();
                                            }catch (IllegalStateException e){
                                                e.printStackTrace();
                                                Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                            }

                                        }else
                                        {
                                            Intent intent = new Intent(getApplicationContext(),Prohigh.class);
                                            intent.putExtra("key",2);
                                            startActivity(intent);
                                        }
                                            break;
                                        case 2:
                                            if(check1){
                                                billingStep =2;
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProFeatures.this, flowParams).getResponseCode();
                                                }catch (IllegalStateException e){
                                                    e.printStackTrace();
                                                    Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }


                                            }else {
                                                Intent intent = new Intent(getApplicationContext(), ProDigestion.class);
                                                intent.putExtra("key", 3);
                                                startActivity(intent);
                                            }
                                            break;
                                        case 3:
                                            if(check1){
                                                billingStep =2;
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProFeatures.this, flowParams).getResponseCode();
                                                }catch (IllegalStateException e){
                                                    e.printStackTrace();
                                                    Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }


                                            }else {
                                                Intent intent = new Intent(getApplicationContext(), ProDiabetes.class);
                                                intent.putExtra("key", 4);
                                                startActivity(intent);
                                            }
                                            break;
                                        case 4:
                                            if(check1){
                                                billingStep =2;
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProFeatures.this, flowParams).getResponseCode();
                                                }catch (IllegalStateException e){
                                                    e.printStackTrace();
                                                    Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }


                                            }
                                            else {
                                                Intent intent = new Intent(getApplicationContext(), ProHeart.class);
                                                intent.putExtra("key", 5);
                                                startActivity(intent);
                                            }
                                            break;
                                        default:
                                            break;
                                    }

                                }
                            });
                        }
                    }

                });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Taken only from the billing result; the purchases list is checked separately below
        // because it can be null even on OK.
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            //Success
            if (purchases == null) {
                // An OK result with no purchase list changes nothing.
                return;
            }

            // Set if at least one entry is fully PURCHASED. Pending purchases do not unlock.
            boolean purchased = false;
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchased = true;
                }
            }

            if (purchased) {
                // sp1 was assigned in onStart, which the lifecycle runs before the user can start
                // a purchase. commit writes synchronously, so the unlocked value is stored before
                // the restart below reads it.
                SharedPreferences.Editor editor = sp1.edit();
                editor.putBoolean("pro", false);
                editor.commit();
                check1 = false;
                // finish followed by startActivity(getIntent()) replaces this screen with a fresh
                // instance. Its onStart reads "pro" as false, so its onCreate listener opens
                // categories directly.
                finish();
                startActivity(getIntent());
            }

            // Every returned purchase is passed on, including pending ones; handlePurchase acts
            // only on the PURCHASED ones.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            //Already owned
            SharedPreferences.Editor editor = sp1.edit();
            editor.putBoolean("pro", false);
            editor.commit();
            check1 = false;
        }
    }
    /**
     * Consumes a completed purchase by its token. In Play Billing a consumed product can be bought
     * again, so the stored preference, not ownership, keeps the features unlocked. Purchases in
     * any other state are left untouched.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    // Logs the library's debug text for every consume result, whether or not it
                    // succeeded.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // A successful consume writes the unlocked value again. This is the same
                        // value onPurchasesUpdated already stored for a completed purchase.
                        SharedPreferences.Editor editor = sp1.edit();
                        editor.putBoolean("pro", false);
                        editor.commit();

                    }
                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Assigns sp1 as well as check1. The purchase callbacks depend on this having run, and it
     * re-reads the flag whenever the screen returns to view, for example after Unlock_pro_features
     * closes.
     */
    @Override
    public void onStart() {

        super.onStart();
        sp1 = getSharedPreferences("unlock",MODE_PRIVATE);
        // Missing key reads as true, so a fresh install starts locked.
        check1 = sp1.getBoolean("pro", true);
    }


    /**
     * Row adapter over the category labels; each row's icon is looked up by position in the outer
     * img array.
     */
    private class MyAdapter extends ArrayAdapter<String> {
        public MyAdapter(Context context, int resource, String[] objects) {
            super(context, resource, objects);

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a new row for each call instead of reusing convertView, and reads the icon
            // and label at the same index. img and category must therefore stay in matching order.
            LayoutInflater inflater = getLayoutInflater();
            View rowView = inflater.inflate(R.layout.vitaminlist, null);
            TextView txtText1 = rowView.findViewById(R.id.vitaminname);
            ImageView imageView = rowView.findViewById(R.id.appimg);


            imageView.setImageResource(img[position]);
            txtText1.setText(category[position]);

            return rowView;
        }
    }
}
