package com.example.main.fibre;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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

/**
 * The screen that unlocks PRO: its button buys "unlock.pro" while "unlock"/"pro" is true, and
 * opens ProFeatures once it is false.
 */
public class Unlock_pro_features extends SimpleScreen implements PurchasesUpdatedListener {
    static final String ITEM_SKU2 = "unlock.pro";
    SharedPreferences sp1;
    public static Boolean check1;
    BillingClient mBillingClient;
    SkuDetails skuDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv.setText("PRO Features");
        message.setText("Unlock the PRO diet plans for weight loss, high BP, digestion, diabetes and heart.");
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        setupBillingClient();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!check1) {
                    Intent intent = new Intent(Unlock_pro_features.this, ProFeatures.class);
                    startActivity(intent);
                } else if (skuDetails != null) {
                    try {
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                        mBillingClient.launchBillingFlow(Unlock_pro_features.this, flowParams);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(Unlock_pro_features.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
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

    public void loadAllSKUs() {
        List<String> skuList = new ArrayList<>();
        skuList.add(ITEM_SKU2);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                    skuDetails = skuDetailsList.get(0);
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchases == null) {
                return;
            }
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    unlock();
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            unlock();
        }
    }

    private void unlock() {
        SharedPreferences.Editor editor = sp1.edit();
        editor.putBoolean("pro", false);
        editor.commit();
        check1 = false;
        showState();
    }

    void handlePurchase(Purchase purchase) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        mBillingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                Log.i("ContentValues", billingResult.getDebugMessage());
            }
        });
    }

    private void showState() {
        button.setText(check1 ? "Unlock PRO" : "Go to PRO Features");
    }

    @Override
    public void onStart() {
        super.onStart();
        check1 = sp1.getBoolean("pro", true);
        showState();
    }
}
