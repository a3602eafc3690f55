package com.example.main.fibre;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The small screens of the home list (contact, gifts, orders, unlock PRO): a title under the usual
 * header (back and About icons), a text and one button.
 */
public class SimpleScreen extends Activity {
    TextView tv, message;
    Button button;
    ImageView imgabout, imgback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        tv = (TextView) findViewById(R.id.text_weightmeasure);
        message = (TextView) findViewById(R.id.message);
        button = (Button) findViewById(R.id.actionbutton);
        imgabout = (ImageView) findViewById(R.id.imgabout);
        imgback = (ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Aboutus.class);
                startActivity(intent);
            }
        });
    }

    /** The mail chooser, as the article screens' Contact us buttons open it. */
    Intent mail(String to, String subject, String text) {
        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setData(Uri.parse("mailto:"));
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        i.putExtra(Intent.EXTRA_SUBJECT, subject + getResources().getString(R.string.app_name));
        i.putExtra(Intent.EXTRA_TEXT, text);
        return Intent.createChooser(i, "Send mail...");
    }
}
