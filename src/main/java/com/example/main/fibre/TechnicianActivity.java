package com.example.main.fibre;

/** Technical support (About's techsupport button): a mail to technical support. */
public class TechnicianActivity extends Contact {
    {
        // This runs after Contact's field initializers and before Contact.onCreate reads these
        // values.
        title = "Technical Support";
        to = "support@healthapp.example";
        text = "Write to our technical support about a problem with the app.";
    }
}
