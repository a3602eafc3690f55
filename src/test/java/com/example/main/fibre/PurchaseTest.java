/*
 * Checks the paid items: removing ads, unlocking PRO, and buying a diet chart or a dietitian
 * consultation. Purchases go through the BillingClient class in stubs. BillingClient.setPaid(true)
 * makes each new billing flow succeed and empties the store that all clients share; while paid is
 * false, a flow answers USER_CANCELED. Results are stored in the "payment", "unlock" and "orders"
 * preferences. adsOn and proLocked read these with defaults that mean ads on and PRO locked.
 */
package com.example.main.fibre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class PurchaseTest extends AppTest {
    /**
     * Ordered as home rows 13 to 17 and as ProFeatures rows 0 to 4; PlanTest.KEYS follows the same
     * order.
     */
    static final Class<?>[] PRO_LISTS = {ProWeightLoss.class, Prohigh.class, ProDigestion.class, ProDiabetes.class, ProHeart.class};

    static boolean adsOn() {
        // With no "stop_add" value stored, ads count as on, so a successful purchase has to store
        // false.
        return prefs("payment").getBoolean("stop_add", true);
    }

    static boolean proLocked() {
        return prefs("unlock").getBoolean("pro", true);
    }

    @Test
    public void stopAdsIsBoughtFromHomeRowIconAndAboutCrosses() {
        // Set once for all five places. From the second place on, the store may still hold the
        // earlier stop-ads purchase unless it was consumed, and each place must end with ads off
        // either way.
        BillingClient.setPaid(true);
        for (int place = 0; place < 5; place++) {
            // Clearing the payment prefs makes each place start with ads on, so that place has to
            // turn them off itself.
            prefs("payment").edit().clear().commit();
            MainActivity home = home();
            // Place 0 is home row 18 and place 1 is the stop-ads icon. Places 2 to 4 are the three
            // About crosses, picked by place - 2.
            if (place == 0) {
                clickRow(home, R.id.list, 18);
            } else if (place == 1) {
                click(home, R.id.stopadds);
            } else {
                click(home, R.id.imgabout);
                Aboutus about = follow(home, Aboutus.class);
                click(about, new int[]{R.id.AdsCross1, R.id.AdsCross2, R.id.AdsCross3}[place - 2]);
            }
            assertFalse("place " + place, adsOn());
        }
        MainActivity home = home();
        // With ads bought, home holds no interstitial, so back goes straight to the exit dialog.
        assertNull(home.mInterstitialAd);
        home.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unpaidStopAdsChangesNothing() {
        MainActivity home = home();
        // This test never calls setPaid(true). It expects neither the row nor the icon to turn ads
        // off or to finish home.
        clickRow(home, R.id.list, 18);
        click(home, R.id.stopadds);
        assertTrue(adsOn());
        assertFalse(home.isFinishing());
    }

    @Test
    public void lockedProRowsBuyUnlockProThenOpenTheirLists() {
        MainActivity home = home();
        // While PRO is locked, a PRO row starts a purchase instead of its list, so no activity is
        // started.
        for (int row = 13; row <= 17; row++) {
            clickRow(home, R.id.list, row);
        }
        assertTrue(proLocked());
        assertNull(shadowOf(home).getNextStartedActivity());

        BillingClient.setPaid(true);
        // Buying through one PRO row unlocks all of them. Home then finishes, and the restarted
        // home is taken from follow.
        clickRow(home, R.id.list, 16);
        assertFalse(proLocked());
        assertTrue(home.isFinishing());
        home = follow(home, MainActivity.class);
        for (int row = 13; row <= 17; row++) {
            clickRow(home, R.id.list, row);
            // Row 13 + i must now open PRO_LISTS[i].
            next(home, PRO_LISTS[row - 13]);
        }
    }

    @Test
    public void proAlreadyOwnedUnlocksOnHomeAndProFeatures() {
        MainActivity home = home();
        // After own is called with the "unlock.pro" id, a PRO row click must still leave PRO
        // unlocked; this covers the already-owned path.
        own("unlock.pro", home);
        clickRow(home, R.id.list, 13);
        assertFalse(proLocked());

        // Clearing the unlock prefs locks PRO again, so ProFeatures has to find the ownership
        // itself.
        prefs("unlock").edit().clear().commit();
        ProFeatures features = start(ProFeatures.class, new Intent());
        clickRow(features, R.id.listview, 2);
        assertFalse(proLocked());
    }

    @Test
    public void proFeaturesRowsBuyWhileLockedAndOpenListsOnceUnlocked() {
        MainActivity home = home();
        clickRow(home, R.id.list, 22);
        ProFeatures features = follow(home, ProFeatures.class);
        ListView list = features.findViewById(R.id.listview);
        assertEquals(5, list.getAdapter().getCount());
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.vitaminname);
        assertEquals("PRO Features for Weight Loss", first.getText().toString());
        clickRow(features, R.id.listview, 0);
        assertTrue(proLocked());
        assertNull(shadowOf(features).getNextStartedActivity());

        // linearpro opens the unlock screen rather than buying.
        click(features, R.id.linearpro);
        next(features, Unlock_pro_features.class);

        BillingClient.setPaid(true);
        // The last row buys as well. ProFeatures then restarts, and row i must open PRO_LISTS[i].
        clickRow(features, R.id.listview, 4);
        assertFalse(proLocked());
        features = follow(features, ProFeatures.class);
        for (int row = 0; row < 5; row++) {
            clickRow(features, R.id.listview, row);
            next(features, PRO_LISTS[row]);
        }
    }

    @Test
    public void unlockScreenBuysProThenOpensProFeatures() {
        MainActivity home = home();
        clickRow(home, R.id.list, 24);
        Unlock_pro_features unlock = follow(home, Unlock_pro_features.class);
        Button button = unlock.findViewById(R.id.actionbutton);
        // The label shows the state: "Unlock PRO" buys, and "Go to PRO Features" opens
        // ProFeatures.
        assertEquals("Unlock PRO", button.getText().toString());
        click(unlock, R.id.actionbutton);
        assertTrue(proLocked());
        assertNull(shadowOf(unlock).getNextStartedActivity());

        BillingClient.setPaid(true);
        click(unlock, R.id.actionbutton);
        assertFalse(proLocked());
        assertEquals("Go to PRO Features", button.getText().toString());
        click(unlock, R.id.actionbutton);
        next(unlock, ProFeatures.class);
    }

    @Test
    public void orderAndConsultBuyThenMailTheOrderNumberAndClearIt() {
        // Row 19 opens Order and row 20 opens Consult, which is an Order subclass. Each keys entry
        // gives the pref holding the order number, the pref holding the info text, and the number
        // expected.
        int[] rows = {19, 20};
        String[][] keys = {{"diet.chart", "info1", "diet.chart"}, {"dietitian", "info", "dietitian.consultation"}};
        for (int i = 0; i < 2; i++) {
            MainActivity home = home();
            clickRow(home, R.id.list, rows[i]);
            Class<? extends Order> screen = i == 0 ? Order.class : Consult.class;
            Order order = follow(home, screen);
            click(order, R.id.actionbutton);
            assertEquals("", prefs("orders").getString(keys[i][0], ""));

            BillingClient.setPaid(true);
            click(order, R.id.actionbutton);
            // Paid is turned off again straight away, which also empties the store, so the second
            // pass buys afresh.
            BillingClient.setPaid(false);
            String number = prefs("orders").getString(keys[i][0], "");
            String info = prefs("orders").getString(keys[i][1], "");
            assertEquals(keys[i][2], number);
            String shown = ((TextView) order.findViewById(R.id.message)).getText().toString();
            assertTrue(shown.contains(info) && shown.contains(number));

            // A third click starts the mail for a result with request code 1. Its EXTRA_INTENT
            // carries text that holds the order number.
            click(order, R.id.actionbutton);
            ShadowActivity.IntentForResult mail = shadowOf(order).getNextStartedActivityForResult();
            assertEquals(1, mail.requestCode);
            assertEquals("support@fibreguide.example", mailTo(mail.intent));
            Intent sent = mail.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(number));

            // A RESULT_OK for the mail must leave both prefs stored as empty strings; the "x"
            // default would show if they were removed instead.
            shadowOf(order).receiveResult(mail.intent, Activity.RESULT_OK, null);
            assertEquals("", prefs("orders").getString(keys[i][0], "x"));
            assertEquals("", prefs("orders").getString(keys[i][1], "x"));
        }
    }
}
