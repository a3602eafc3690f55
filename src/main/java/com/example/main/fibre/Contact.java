/*
 * Shows a title, a short text and a Send mail button that opens a mail chooser built by
 * SimpleScreen.mail and addressed to the address in to.
 */
package com.example.main.fibre;

import android.os.Bundle;
import android.view.View;

/** Contact Dietician (home row 0): a mail to the dietician. */
public class Contact extends SimpleScreen {
    /**
     * These field initializers run before a subclass's instance initializer, so TechnicianActivity
     * can replace all three before onCreate reads them.
     */
    String title = "Contact Dietician";
    String to = "support@fibreguide.example";
    String text = "Write to our dietician about your diet.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv.setText(title);
        message.setText(text);
        button.setText("Send mail");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(mail(to, "User Enquiry From App: ", ""));
                } catch (android.content.ActivityNotFoundException ex) {
                }
            }
        });
    }
}
