/*
 * Checks the screens that do no buying. From home, these are the gifts text, the share chooser and
 * Contact's mail. From About, they are the website link, the two mail views and the technician
 * screen's mail.
 */
package com.example.main.fibre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

public class ScreensTest extends AppTest {
    @Test
    public void giftsShareAndContactDietician() {
        MainActivity home = home();
        // Home row 21 opens gifts, row 23 shares the app and row 0 opens Contact.
        clickRow(home, R.id.list, 21);
        GiftActivity gifts = follow(home, GiftActivity.class);
        assertEquals(home.getString(R.string.gifts_offers), ((TextView) gifts.findViewById(R.id.message)).getText().toString());

        clickRow(home, R.id.list, 23);
        // Sharing is a chooser around an ACTION_SEND whose text ends with the app's store page
        // link.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.example.fibreguide"));

        clickRow(home, R.id.list, 0);
        Contact contact = follow(home, Contact.class);
        click(contact, R.id.actionbutton);
        assertEquals("support@fibreguide.example", mailTo(shadowOf(contact).getNextStartedActivity()));
    }

    @Test
    public void aboutLinksAndTechnicalSupport() {
        MainActivity home = home();
        click(home, R.id.imgabout);
        Aboutus about = follow(home, Aboutus.class);
        click(about, R.id.website);
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://www.healthapp.example", site.getDataString());
        // Both the mail and sendmail views must mail the same support address.
        for (int id : new int[]{R.id.mail, R.id.sendmail}) {
            click(about, id);
            assertEquals("support@healthapp.example", mailTo(shadowOf(about).getNextStartedActivity()));
        }
        click(about, R.id.techsupport);
        // The technician screen is reached from About and mails the same address as About.
        TechnicianActivity technician = follow(about, TechnicianActivity.class);
        click(technician, R.id.actionbutton);
        assertEquals("support@healthapp.example", mailTo(shadowOf(technician).getNextStartedActivity()));
    }
}
