package com.example.main.fibre;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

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
 * Order Diet Chart (home row 19). The order is kept in SharedPreferences "orders" as the article
 * screens keep it: the order number under orderKey and the instruction under infoKey. With an
 * order, the button mails its number to support; without one, it buys the product.
 */
public class Order extends SimpleScreen implements PurchasesUpdatedListener {
    String title = "Order Diet Chart";
    String product = "diet.chart";
    String orderKey = "diet.chart";
    String infoKey = "info1";

    SharedPreferences orderPrefs;
    String orderId, Info;
    BillingClient mBillingClient;
    SkuDetails skuDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv.setText(title);
        orderPrefs = getSharedPreferences("orders", MODE_PRIVATE);
        showOrder();
        setupBillingClient();
    }

    void showOrder() {
        orderId = orderPrefs.getString(orderKey, "");
        Info = orderPrefs.getString(infoKey, "");
        if (orderId.equals("")) {
            message.setText("You have no order yet.");
            button.setText("Buy");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (skuDetails != null) {
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                        mBillingClient.launchBillingFlow(Order.this, billingFlowParams);
                    }
                }
            });
        } else {
            message.setText(Info + "\n\n" + orderId);
            button.setText("Send order number");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        startActivityForResult(mail("support@fibreguide.example", "Order From App: ", "My order number: " + orderId), 1);
                    } catch (android.content.ActivityNotFoundException ex) {
                    }
                }
            });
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

    public void loadAllSKUs() {
        List<String> skuList = new ArrayList<>();
        skuList.add(product);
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
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    SharedPreferences.Editor editor = orderPrefs.edit();
                    editor.putString(orderKey, purchase.getProducts().get(0));
                    editor.putString(infoKey, "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.commit();
                    handlePurchase(purchase);
                }
            }
            showOrder();
        }
    }

    void handlePurchase(Purchase purchase) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        mBillingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String outToken) {
                Log.i("ContentValues", billingResult.getDebugMessage());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            SharedPreferences.Editor editor = orderPrefs.edit();
            editor.putString(orderKey, "");
            editor.putString(infoKey, "");
            editor.commit();
            showOrder();
        }
    }
}
