/*
 * Shared helpers for Robolectric tests that drive the app through its screens. start builds and
 * resumes an activity, click and clickRow act on views, and next or follow take the intent the
 * last action started, check its target class and, for follow, build that screen. Each helper ends
 * by draining the main looper, so callbacks posted by the action have run before the test asserts.
 * freshAccount resets static state before every test.
 */
package com.example.main.fibre;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** Walks the app as a user does: start a screen, click, follow the intent it started. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void freshAccount() {
        // Static state outlives a single test in the same process, so each test starts with
        // setPaid(false) and showAds at 0.
        BillingClient.setPaid(false);
        MainActivity.showAds = 0;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, the
        // state a user sees.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static MainActivity home() {
        // MainActivity is started with the intent the launcher would send for this package.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(MainActivity.class, launch);
    }

    /** The screen that the last click started, built from its intent. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return start(expected, next(from, expected));
    }

    static Intent next(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // taken once, in the order they were started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void clickRow(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // performItemClick needs a row view, so one is built from the adapter; the position also
        // serves as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Activity.MODE_PRIVATE);
    }

    /** The mail inside a chooser; its first address. */
    static String mailTo(Intent chooser) {
        // Asserting both actions makes the test fail if the click opened a bare mail intent or
        // something other than a mail.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        return mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0];
    }

    /** The account already owns an unconsumed purchase of the item (bought elsewhere). */
    static void own(final String sku, final Activity activity) {
        // With setPaid(true), a billing flow launched in these tests ends in a purchase, as the
        // purchase tests in ArticleTest rely on.
        BillingClient.setPaid(true);
        final BillingClient store = BillingClient.newBuilder(activity).enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
                    }
                }).build();
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(Collections.singletonList(sku)).setType(BillingClient.SkuType.INAPP);
        store.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details) {
                // details.get(0) is the single id that was asked for; the flow is launched on the
                // screen under test.
                store.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details.get(0)).build());
            }
        });
        // The details query and the flow finish on the main looper, so idling here completes the
        // purchase before the caller continues.
        idle();
    }
}
