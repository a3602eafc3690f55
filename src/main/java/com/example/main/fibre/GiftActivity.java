/*
 * Shows the gifts text from resources and hides the action button; product stays null, so no
 * billing client is started.
 */
package com.example.main.fibre;

import android.os.Bundle;
import android.view.View;

/** Gifts and Offers (home row 21). */
public class GiftActivity extends SimpleScreen {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv.setText("Gifts and Offers");
        message.setText(R.string.gifts_offers);
        button.setVisibility(View.GONE);
    }
}
