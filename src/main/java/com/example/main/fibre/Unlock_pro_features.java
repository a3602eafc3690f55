/*
 * Sells the PRO unlock and records it as the boolean "pro" in the "unlock" preferences, where
 * true, also the default, means locked. onStart loads that flag into the static check1 and labels
 * the button, so the click listener sees the stored state. A completed or already owned purchase
 * writes false and relabels the button at once.
 */
package com.example.main.fibre;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * The screen that unlocks PRO: its button buys "unlock.pro" while "unlock"/"pro" is true, and
 * opens ProFeatures once it is false.
 */
public class Unlock_pro_features extends SimpleScreen {
    static final String ITEM_SKU2 = "unlock.pro";
    SharedPreferences sp1;
    public static Boolean check1;

    {
        // Set in an instance initializer so SimpleScreen.onCreate sees it and starts billing for
        // this id.
        product = ITEM_SKU2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv.setText("PRO Features");
        message.setText("Unlock the PRO diet plans for weight loss, high BP, digestion, diabetes and heart.");
        // Opened in onCreate, before onStart reads from it.
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!check1) {
                    Intent intent = new Intent(Unlock_pro_features.this, ProFeatures.class);
                    startActivity(intent);
                } else {
                    buy();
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
                    // The stored flag keeps the unlock, so the purchase can be consumed right
                    // after unlock() has written it.
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An earlier unconsumed purchase still unlocks, with no purchase here to consume.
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
