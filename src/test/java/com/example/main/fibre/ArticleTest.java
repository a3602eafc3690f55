/*
 * Tests the article screens reached from the home list: their pictures and buttons, the read
 * counter in "MyPref"/"key", the ad rows, the rating dialog shown on back, and the purchase and
 * mail buttons. ARTICLES and PICTURES are parallel arrays indexed by article. Each test builds
 * screens with AppTest's helpers and then checks preferences, visibility and started intents.
 */
package com.example.main.fibre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ArticleTest extends AppTest {
    /**
     * Home row i + 1 opens ARTICLES[i]; row 0 is Contact.
     */
    static final Class<?>[] ARTICLES = {Activity1.class, Activity2.class, Activity3.class, Activity4.class,
            Activity5.class, Activity6.class, Activity7.class, Activity8.class, Activity9.class, Activity10.class,
            Goodfoodshelpconstipation.class, Nutsandseeds.class};
    /**
     * PICTURES[i] is how many of img1 to img10 must hold a drawable in ARTICLES[i]; for the last
     * article none are checked.
     */
    static final int[] PICTURES = {4, 3, 2, 10, 8, 7, 8, 8, 5, 4, 2, 0};

    @SuppressWarnings("unchecked")
    static Activity article(int i) {
        return start((Class<Activity>) ARTICLES[i], new Intent());
    }

    /**
     * The three ad rows are checked together, as they show or hide as one.
     */
    static void assertAdRows(Activity screen, int visibility) {
        assertEquals(visibility, screen.findViewById(R.id.linearads1).getVisibility());
        assertEquals(visibility, screen.findViewById(R.id.linearads2).getVisibility());
        assertEquals(visibility, screen.findViewById(R.id.linearads3).getVisibility());
    }

    @Test
    public void homeRowsOpenArticlesWithPicturesAndButtonsAndCountReads() {
        MainActivity home = home();
        for (int i = 0; i < ARTICLES.length; i++) {
            clickRow(home, R.id.list, i + 1);
            @SuppressWarnings("unchecked")
            Activity article = follow(home, (Class<Activity>) ARTICLES[i]);
            int[] ids = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6, R.id.img7,
                    R.id.img8, R.id.img9, R.id.img10};
            for (int n = 0; n < PICTURES[i]; n++) {
                assertNotNull(((ImageView) article.findViewById(ids[n])).getDrawable());
            }
            for (int id : new int[]{R.id.Consult_Button, R.id.Order_Button, R.id.Pro_Button, R.id.Contact_us,
                    R.id.Consult_Button_D, R.id.Order_Button_D, R.id.Pro_Button_D, R.id.Contact_us_D}) {
                assertEquals(View.VISIBLE, article.findViewById(id).getVisibility());
            }
            // The counter rises by one per opened article and stops at 3: 1 after the first
            // article, 3 from the third on.
            assertEquals(Math.min(i + 1, 3), prefs("MyPref").getInt("key", 0));
            // The ad rows stay gone for the first two reads and show from the third read (i = 2)
            // on.
            assertAdRows(article, i < 2 ? View.GONE : View.VISIBLE);
        }
    }

    @Test
    public void adsShowAfterThirdReadUntilStopped() {
        MainActivity home = home();
        for (int read = 0; read < 3; read++) {
            // Row 4 opens Activity4; next() only takes each started intent, so the count reaches 3
            // without building those screens.
            clickRow(home, R.id.list, 4);
            next(home, Activity4.class);
        }
        Activity4 article = start(Activity4.class, new Intent());
        assertAdRows(article, View.VISIBLE);
        assertEquals(View.VISIBLE, article.findViewById(R.id.adView1).getVisibility());
        assertEquals(View.VISIBLE, article.findViewById(R.id.adView2).getVisibility());
        click(home, R.id.imgabout);
        assertAdRows(follow(home, Aboutus.class), View.VISIBLE);

        // Writing stop_add false in the "payment" preferences hides the ads again, on articles and
        // on About, once home is rebuilt.
        prefs("payment").edit().putBoolean("stop_add", false).commit();
        home = home();
        assertAdRows(start(Activity4.class, new Intent()), View.GONE);
        click(home, R.id.imgabout);
        assertAdRows(follow(home, Aboutus.class), View.GONE);
    }

    @Test
    public void backAtThirdReadAsksForRatingOnEveryArticle() {
        for (int i = 0; i < ARTICLES.length; i++) {
            // With a count of 2, back finishes the article and no new dialog appears.
            prefs("MyPref").edit().putInt("key", 2).commit();
            Activity article = article(i);
            Dialog before = ShadowDialog.getLatestDialog();
            article.onBackPressed();
            assertTrue(ARTICLES[i].getSimpleName(), article.isFinishing());
            assertSame(before, ShadowDialog.getLatestDialog());

            // At 3, back keeps the article open and shows the rating dialog instead.
            prefs("MyPref").edit().putInt("key", 3).commit();
            article = article(i);
            article.onBackPressed();
            assertFalse(ARTICLES[i].getSimpleName(), article.isFinishing());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    static Activity rateDialogChoice(int button) {
        prefs("MyPref").edit().putInt("key", 3).commit();
        Activity article = article(0);
        article.onBackPressed();
        // Each of the three dialog buttons finishes the article; the callers check what each one
        // leaves behind.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        assertTrue(article.isFinishing());
        return article;
    }

    @Test
    public void rateDialogChoices() {
        Intent store = shadowOf(rateDialogChoice(R.id.bawesome)).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.fibreguide", store.getDataString());
        // Rating with bawesome opens the store page and moves the counter from 3 to 4.
        assertEquals(4, prefs("MyPref").getInt("key", 0));

        Intent reason = shadowOf(rateDialogChoice(R.id.breason)).getNextStartedActivity();
        assertEquals("support@fibreguide.example", mailTo(reason));
        assertEquals(4, prefs("MyPref").getInt("key", 0));

        rateDialogChoice(R.id.blater);
        // The getInt default of 3 means that a missing key also fails this check; only a counter
        // reset to 0 passes.
        assertEquals(0, prefs("MyPref").getInt("key", 3));
    }

    @Test
    public void articleButtons() {
        Activity1 article = start(Activity1.class, new Intent());
        click(article, R.id.Contact_us);
        assertEquals("support@fibreguide.example", mailTo(shadowOf(article).getNextStartedActivity()));

        click(article, R.id.Pro_Button);
        // Without setPaid(true) the purchase does not complete, so the flag stays true, i.e.
        // locked.
        assertTrue(prefs("unlock").getBoolean("pro", true));
        BillingClient.setPaid(true);
        click(article, R.id.Pro_Button_D);
        assertFalse(prefs("unlock").getBoolean("pro", true));
        // After the unlock the article starts MainActivity.
        next(article, MainActivity.class);

        article = start(Activity1.class, new Intent());
        click(article, R.id.Pro_Button);
        // Once unlocked, Pro_Button goes straight to ProFeatures.
        next(article, ProFeatures.class);

        article = start(Activity1.class, new Intent());
        click(article, R.id.Order_Button);
        // The article keeps the bought product id in orderId, as Order does.
        assertEquals("diet.chart", article.orderId);

        article = start(Activity1.class, new Intent());
        click(article, R.id.AdsCross2);
        // AdsCross2 writes the same stop_add switch that adsShowAfterThirdReadUntilStopped sets by
        // hand.
        assertFalse(prefs("payment").getBoolean("stop_add", true));
    }

    @Test
    public void consultationBoughtOnEveryArticleIsRecordedInOrders() {
        BillingClient.setPaid(true);
        for (int i = 0; i < ARTICLES.length; i++) {
            // Clearing orders before each article shows that this article's own click wrote the
            // entry.
            prefs("orders").edit().clear().commit();
            Activity article = article(i);
            // Even-indexed articles use Consult_Button and odd ones Consult_Button_D, so both
            // copies are exercised across the list.
            click(article, i % 2 == 0 ? R.id.Consult_Button : R.id.Consult_Button_D);
            String name = ARTICLES[i].getSimpleName();
            // The key and product id match Consult's orderKey and product, so the Consult screen
            // shows this order.
            assertEquals(name, "dietitian.consultation", prefs("orders").getString("dietitian", ""));
            assertFalse(name, prefs("orders").getString("info", "").isEmpty());
            next(article, MainActivity.class);
        }
    }
}
