/*
 * Checks start-up and background behaviour: home's 25 rows and their PRO icons, the daily 14:45
 * reminder set by home and by BootReceiver, the rotating fact notifications, and the back flow
 * from the interstitial to the exit dialog. assertReminderAt1445 is shared by the first two tests.
 */
package com.example.main.fibre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class StartTest extends AppTest {
    /**
     * Requires the next scheduled alarm to repeat daily, to target AlarmNotificationReceiver and
     * to fire at 14:45 local time within the next day, allowing one second before now. At 16:00,
     * for example, it must be tomorrow's 14:45, since today's has passed.
     */
    static void assertReminderAt1445() {
        AlarmManager alarmManager = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmNotificationReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(14, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, at.get(Calendar.MINUTE));
        long now = System.currentTimeMillis();
        assertTrue(alarm.getTriggerAtMs() >= now - 1000 && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
    }

    /**
     * Builds the row view from the adapter and returns the drawable resource id its image was
     * created from.
     */
    static int icon(ListView list, int row) {
        ImageView image = list.getAdapter().getView(row, null, list).findViewById(R.id.appimg);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launcherShowsHomeListWithLockedProRowsAndSetsReminder() {
        MainActivity home = home();
        ListView list = home.findViewById(R.id.list);
        // Row labels must match home.name in order, with Contact Dietician first and Contact Us
        // last.
        assertEquals(25, list.getAdapter().getCount());
        for (int i = 0; i < 25; i++) {
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.appname);
            assertEquals(home.name[i], name.getText().toString());
        }
        assertEquals("Contact Dietician", home.name[0]);
        assertEquals("Contact Us", home.name[24]);
        // While locked, rows 13 to 17 show the profeatures icon. Once unlocked, each row shows its
        // own picture, from pic1 for row 13 to pic5 for row 17.
        for (int row = 13; row <= 17; row++) {
            assertEquals(R.drawable.profeatures, icon(list, row));
        }
        assertReminderAt1445();

        prefs("unlock").edit().putBoolean("pro", false).commit();
        home = home();
        list = home.findViewById(R.id.list);
        int[] unlocked = {R.drawable.pic1, R.drawable.pic2, R.drawable.pic3, R.drawable.pic4, R.drawable.pic5};
        for (int row = 13; row <= 17; row++) {
            assertEquals(unlocked[row - 13], icon(list, row));
        }
    }

    @Test
    public void bootSetsTheReminderAgain() {
        // The receiver is called directly with a boot intent, without any broadcast.
        new BootReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertReminderAt1445();
    }

    @Test
    public void reminderTellsThreeFactsInTurnEachOpeningItsArticle() {
        String[] facts = {"Soluble fibre helps to control blood sugar level",
                "Lima beans are an excellent source of molybdenum and very good source of dietary fibre",
                "Deficiency of Dietrary Fibre leads to Constipation"};
        Class<?>[] articles = {Activity3.class, Activity5.class, Activity9.class};
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Four turns show that the rotation wraps: turn 3 repeats fact 0 and Activity3. The intent
        // carries key1 = turn % 3 + 1 (for example 2 on turn 1), and home started with it must
        // open the matching article.
        for (int turn = 0; turn < 4; turn++) {
            new AlarmNotificationReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());
            // Each turn reads notification id 0, so every new fact must replace the last one under
            // that id.
            Notification notification = shadowOf(notifications).getNotification(0);
            assertEquals("Did You Know?", notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(facts[turn % 3], notification.extras.getString(Notification.EXTRA_TEXT));
            Intent open = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(turn % 3 + 1, open.getIntExtra("key1", 0));
            MainActivity home = start(MainActivity.class, open);
            next(home, articles[turn % 3]);
        }
    }

    @Test
    public void backShowsInterstitialThenExitDialog() {
        MainActivity home = home();
        assertNotNull(home.mInterstitialAd);
        // The first back press shows no dialog at once. Only after idle runs the posted work is
        // the ad gone and the exit dialog up.
        home.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        idle();
        assertNull(home.mInterstitialAd);
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The negative button keeps home open. A second back press, now with no ad, shows a new
        // dialog at once, and its positive button finishes home.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(home.isFinishing());

        home.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != exit && again.isShowing());
        ((AlertDialog) again).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }
}
