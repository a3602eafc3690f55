/*
 * Runs under Robolectric as a JUnit test that asserts nothing. Its output is the app name with the
 * launched class name, followed by every home row label numbered from 1.
 */
package com.example.main.fibre;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's start command: starts the launcher activity and prints the home list. */
@RunWith(RobolectricTestRunner.class)
public class ShowHome {
    @Test
    public void start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent only becomes the activity's starting intent; buildActivity still
        // creates MainActivity.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Runs pending main-looper work, such as the billing answers that the stub posts, before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = home.findViewById(R.id.list);
        System.out.println(home.getString(R.string.app_name) + ": " + home.getClass().getSimpleName());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.appname);
            // Rows print 1-based, so adapter row 0 prints as "1.".
            System.out.println((i + 1) + ". " + name.getText());
        }
    }
}
