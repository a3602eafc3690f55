/*
 * Checks the diet-plan screens. With PRO unlocked, each of the five PRO list screens shows one row
 * per key in KEYS and opens a DietPlan or SevenDays screen that carries the row's key and the
 * list's title. Locked lists open nothing. SevenDays lists seven days that each open a plan.
 * DietPlan fills or hides its meal slots according to the kind of key it receives.
 */
package com.example.main.fibre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class PlanTest extends AppTest {
    /**
     * One row of keys per PRO list, in the order of PurchaseTest.PRO_LISTS and of home rows 13 to
     * 17. A key ending in "week" opens SevenDays and any other key opens DietPlan; for example,
     * KEYS[1][1] is "highweek", so the second Prohigh row must start SevenDays.
     */
    static final String[][] KEYS = {
            {"weightloss1", "weightloss2", "weightlossweek", "weightloss4", "weightloss5", "weightloss6",
                    "weightloss7", "weightloss8", "weightloss9"},
            {"high1", "highweek", "high3", "high4", "high5", "high6", "high7"},
            {"dige1", "dige2", "dige3", "dige4", "dige5", "dige6", "dige7", "dige8", "dige9", "dige10",
                    "dige11", "dige12", "dige13", "dige14", "dige15", "dige16", "dige17", "dige18", "dige19"},
            {"diab1", "diabweek", "diab3", "diab4", "diab5", "diab6", "diab7"},
            {"heart1", "heartweek", "heart3", "heart4", "heart5", "heart6", "heart7", "heart8"}};

    /**
     * Throws NullPointerException when the id is not in the screen's layout, and
     * ClassCastException when the view is not a TextView.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The fixed "List name" lets tests check that the plan title comes from the intent's "name"
     * extra rather than from the key.
     */
    static DietPlan plan(String key) {
        Intent intent = new Intent();
        intent.putExtra("key", key);
        intent.putExtra("name", "List name");
        return start(DietPlan.class, intent);
    }

    @Test
    public void unlockedProListRowsOpenTheirPlansAndWeeks() {
        // False here means unlocked: PurchaseTest.proLocked treats a missing or true "pro" value
        // as locked.
        prefs("unlock").edit().putBoolean("pro", false).commit();
        MainActivity home = home();
        for (int list = 0; list < 5; list++) {
            // Home rows 13 to 17 are the PRO lists, so list 0 clicks row 13 and list 4 clicks row
            // 17.
            clickRow(home, R.id.list, 13 + list);
            @SuppressWarnings("unchecked")
            Activity pro = follow(home, (Class<Activity>) PurchaseTest.PRO_LISTS[list]);
            // The list screen's title is kept so it can be checked against the "name" extra of
            // every plan it opens.
            String name = text(pro, R.id.text_weightmeasure);
            ListView rows = pro.findViewById(R.id.listview);
            assertEquals(KEYS[list].length, rows.getAdapter().getCount());
            for (int row = 0; row < KEYS[list].length; row++) {
                clickRow(pro, R.id.listview, row);
                String key = KEYS[list][row];
                // The expected screen follows from the key: "weightlossweek" ends in "week" and
                // must open SevenDays, while "weightloss1" opens DietPlan.
                Intent opened = next(pro, key.endsWith("week") ? SevenDays.class : DietPlan.class);
                assertEquals(key, opened.getStringExtra("key"));
                assertEquals(name, opened.getStringExtra("name"));
            }
        }
    }

    @Test
    public void lockedProListsOpenNothing() {
        // This test never sets pro to false, so each list is started locked. Clicking rows 0 and 1
        // must then start no activity.
        for (Class<?> list : PurchaseTest.PRO_LISTS) {
            @SuppressWarnings("unchecked")
            Activity pro = start((Class<Activity>) list, new Intent());
            clickRow(pro, R.id.listview, 0);
            clickRow(pro, R.id.listview, 1);
            // The list's class name is the failure message, which names the list that did open
            // something.
            assertNull(list.getSimpleName(), shadowOf(pro).getNextStartedActivity());
        }
    }

    @Test
    public void sevenDaysListsDaysThatOpenTheirPlans() {
        prefs("unlock").edit().putBoolean("pro", false).commit();
        ProHeart heart = start(ProHeart.class, new Intent());
        // Row 1 of ProHeart holds "heartweek" in KEYS, so it opens SevenDays.
        clickRow(heart, R.id.listview, 1);
        SevenDays week = follow(heart, SevenDays.class);
        assertEquals("PRO Features for Heart", text(week, R.id.text_weightmeasure));
        ListView days = week.findViewById(R.id.listview);
        assertEquals(7, days.getAdapter().getCount());
        for (int day = 0; day < 7; day++) {
            // Each row view is built straight from the adapter to read its label, so day index 0
            // must show "Day 1".
            View row = days.getAdapter().getView(day, null, days);
            assertEquals("Day " + (day + 1), ((TextView) row.findViewById(R.id.vitaminname)).getText().toString());
            clickRow(week, R.id.listview, day);
            DietPlan plan = follow(week, DietPlan.class);
            // The plan name is made from the heart week and the 1-based day, so index 0 gives
            // "Heart week, day 1". The list title passes through unchanged.
            assertEquals("Heart week, day " + (day + 1), text(plan, R.id.dayname));
            assertEquals("PRO Features for Heart", text(plan, R.id.text_weightmeasure));
        }
    }

    @Test
    public void dietPlanFillsTheRowsOfEachKindOfKey() {
        // Slot ids and meal names are in matching order. Slot i must read the plan name, a colon,
        // and names[i]; for example, slot 3 of dige1 reads "Digestion plan 1: lunch".
        int[] slots = {R.id.earlymorning, R.id.breakfast, R.id.midmorn, R.id.lunch, R.id.eveningsnacks,
                R.id.dinner, R.id.postdinner};
        String[] names = {"early morning", "breakfast", "mid-morning", "lunch", "evening snacks", "dinner", "post-dinner"};
        DietPlan day = plan("dige1");
        assertEquals("List name", text(day, R.id.text_weightmeasure));
        assertEquals("Digestion plan 1", text(day, R.id.dayname));
        for (int i = 0; i < 7; i++) {
            assertEquals("Digestion plan 1: " + names[i], text(day, slots[i]));
            // The parent row is checked rather than the TextView, because other keys hide whole
            // containers such as ll1.
            assertEquals(View.VISIBLE, ((View) day.findViewById(slots[i]).getParent()).getVisibility());
        }
        // These keys have no early-morning entry, so ll1 is gone and only slots 1 to 6 are
        // checked. "heartweek2" is a week key with a day number added, which names the plan "Heart
        // week, day 2".
        String[][] noEarly = {{"high1", "High BP plan 1"}, {"heartweek2", "Heart week, day 2"}};
        for (String[] key : noEarly) {
            day = plan(key[0]);
            assertEquals(key[1], text(day, R.id.dayname));
            assertEquals(View.GONE, day.findViewById(R.id.ll1).getVisibility());
            for (int i = 1; i < 7; i++) {
                assertEquals(key[1] + ": " + names[i], text(day, slots[i]));
            }
        }
        // dige4 puts all its text in the early-morning view as a heading line and a details line,
        // with exactly one StyleSpan. It also hides the early image and ll2.
        DietPlan single = plan("dige4");
        assertEquals("Digestion plan 4", text(single, R.id.dayname));
        assertEquals("Digestion plan 4:\ndetails", text(single, R.id.earlymorning));
        Spanned body = (Spanned) ((TextView) single.findViewById(R.id.earlymorning)).getText();
        assertEquals(1, body.getSpans(0, body.length(), StyleSpan.class).length);
        assertEquals(View.GONE, single.findViewById(R.id.imgearly).getVisibility());
        assertEquals(View.GONE, single.findViewById(R.id.ll2).getVisibility());

        // weightloss9 shows a stats layout instead: its title is fixed rather than taken from the
        // passed name, and it has no dayname view.
        DietPlan stats = plan("weightloss9");
        assertEquals("Misc Stats about Food Items", text(stats, R.id.text_weightmeasure));
        assertNull(stats.findViewById(R.id.dayname));

        DietPlan week5 = plan("weightlossweek5");
        assertEquals("Weight loss week, day 5: lunch", text(week5, R.id.lunch));
        // Only the start of the dinner text is checked, so the day-5 dinner may hold more after
        // the plan name.
        assertTrue(text(week5, R.id.dinner).startsWith("Weight loss week, day 5"));
    }
}
