/*
 * Base activity for the one-button screens. onCreate binds the shared header and, when a subclass
 * has set product beforehand, connects a BillingClient. Setup runs in order: connection, then a
 * details query for that one in-app product, whose result goes into skuDetails for buy() to
 * launch. Results return to onPurchasesUpdated, which selling screens override, calling
 * handlePurchase to consume what was bought; mail builds the chooser that the contact and order
 * screens start.
 */
package com.example.main.fibre;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * The small screens of the home list (contact, gifts, orders, unlock PRO): a title under the usual
 * header (back and About icons), a text and one button. A screen that sells something names its
 * product, and its button buys it through the billing client.
 */
public class SimpleScreen extends Activity implements PurchasesUpdatedListener {
    TextView tv, message;
    Button button;
    ImageView imgabout, imgback;
    /**
     * Subclasses assign this in an instance initializer so it is set before onCreate. With null,
     * no client is built, skuDetails stays null and buy() does nothing.
     */
    String product;
    BillingClient mBillingClient;
    SkuDetails skuDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        tv = findViewById(R.id.text_weightmeasure);
        message = findViewById(R.id.message);
        button = findViewById(R.id.actionbutton);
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
                Intent intent = new Intent(getApplicationContext(), Aboutus.class);
                startActivity(intent);
            }
        });
        // Checked once here: a product assigned later, e.g. in a subclass's onCreate after
        // super.onCreate, never starts billing.
        if (product != null) {
            setupBillingClient();
        }
    }

    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a successful setup queries details. On any other response code, or after
                // onBillingServiceDisconnected, no query runs and skuDetails stays null, so Buy
                // taps do nothing.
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
        // The list holds only this screen's product, queried as an in-app one-time product.
        List<String> skuList = new ArrayList<>();
        skuList.add(product);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                    // Only one id was requested, so the first detail is that product's.
                    skuDetails = skuDetailsList.get(0);
                }
            }
        });
    }

    /** Starts the purchase once the product's details have loaded; before that a tap does nothing. */
    void buy() {
        if (skuDetails != null) {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            mBillingClient.launchBillingFlow(this, billingFlowParams);
        }
    }

    /**
     * Empty here; Order and Unlock_pro_features override it to record what was bought.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }

    void handlePurchase(Purchase purchase) {
        // Consuming by purchase token makes the same in-app product buyable again; the result is
        // only logged.
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        mBillingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String outToken) {
                Log.i("ContentValues", billingResult.getDebugMessage());
            }
        });
    }

    /** The mail chooser, as the article screens' Contact us buttons open it. */
    Intent mail(String to, String subject, String text) {
        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setData(Uri.parse("mailto:"));
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        // The subject is the given prefix followed by the app name from resources, e.g. "Order
        // From App: " plus the name.
        i.putExtra(Intent.EXTRA_SUBJECT, subject + getResources().getString(R.string.app_name));
        i.putExtra(Intent.EXTRA_TEXT, text);
        // Callers start this chooser and catch ActivityNotFoundException around startActivity.
        return Intent.createChooser(i, "Send mail...");
    }
}
