/*
 * Switches its one button between buying the product and mailing the stored order number.
 * SharedPreferences is the only state between the two: a completed purchase writes the order, and
 * returning from the mail clears it. showOrder re-reads the preferences and rebinds the button, so
 * it runs again after each change.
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
 * Order Diet Chart (home row 19). The order is kept in SharedPreferences "orders" as the article
 * screens keep it: the order number under orderKey and the instruction under infoKey. With an
 * order, the button mails its number to support; without one, it buys the product.
 */
public class Order extends SimpleScreen {
    /**
     * Consult replaces these values and product in its own instance initializer, which runs after
     * these field initializers and before onCreate uses them.
     */
    String title = "Order Diet Chart";
    String orderKey = "diet.chart";
    String infoKey = "info1";

    {
        product = "diet.chart";
    }

    SharedPreferences orderPrefs;
    String orderId, Info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv.setText(title);
        orderPrefs = getSharedPreferences("orders", MODE_PRIVATE);
        showOrder();
    }

    void showOrder() {
        orderId = orderPrefs.getString(orderKey, "");
        Info = orderPrefs.getString(infoKey, "");
        // An empty string, the getString default, means no order. onActivityResult clears by
        // writing empty strings, so this one test covers both a first visit and a finished order.
        if (orderId.equals("")) {
            message.setText("You have no order yet.");
            button.setText("Buy");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buy();
                }
            });
        } else {
            message.setText(Info + "\n\n" + orderId);
            button.setText("Send order number");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // onActivityResult checks request code 1 to clear the stored order when
                        // the mail screen returns.
                        startActivityForResult(mail("support@fibreguide.example", "Order From App: ", "My order number: " + orderId), 1);
                    } catch (android.content.ActivityNotFoundException ex) {
                    }
                }
            });
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    SharedPreferences.Editor editor = orderPrefs.edit();
                    // The stored order number is the purchase's first product id, e.g. diet.chart
                    // on this screen, which is what ArticleTest expects in orderId.
                    editor.putString(orderKey, purchase.getProducts().get(0));
                    editor.putString(infoKey, "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.commit();
                    // handlePurchase consumes the purchase, so the same product can be bought
                    // again once the order is cleared.
                    handlePurchase(purchase);
                }
            }
            // Runs once after the loop, even when no purchase in the list was PURCHASED, and
            // redraws from whatever the preferences hold.
            showOrder();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code clears the order, including backing out of the chooser without sending.
        if (requestCode == 1) {
            SharedPreferences.Editor editor = orderPrefs.edit();
            editor.putString(orderKey, "");
            editor.putString(infoKey, "");
            editor.commit();
            showOrder();
        }
    }
}
