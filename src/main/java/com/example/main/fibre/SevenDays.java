/*
 * Shows seven day rows for the week plan named by the incoming "key" extra and opens DietPlan for
 * the chosen day. It also passes on the heading from the "name" extra. onCreate reads both extras
 * into fields that the click listener uses.
 */
package com.example.main.fibre;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The seven days of a week plan. The "key" extra names the week ("heartweek", "highweek",
 * "weightlossweek", "diabweek"); row i opens DietPlan with key + (i + 1).
 */
public class SevenDays extends Activity {
    /**
     * The seven labels set the row count, so the keys sent end in 1 to 7.
     */
    String[] days = {"Day 1", "Day 2", "Day 3", "Day 4", "Day 5", "Day 6", "Day 7"};
    String key, name;
    ListView listView;
    TextView tv;
    LinearLayout linearpro;
    ImageView imgabout, imgback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);
        // getExtras() is called without a check, so the starting intent must carry extras;
        // ProDiabetes sends key diabweek together with name.
        key = getIntent().getExtras().getString("key");
        name = getIntent().getExtras().getString("name");
        listView = findViewById(R.id.listview);
        tv = findViewById(R.id.text_weightmeasure);
        tv.setText(name);
        linearpro = findViewById(R.id.linearpro);
        linearpro.setVisibility(View.GONE);

        imgabout = findViewById(R.id.imgabout);
        imgback = findViewById(R.id.imgback);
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

        listView.setAdapter(new MyAdapter(this, R.layout.vitaminlist, days));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SevenDays.this, DietPlan.class);
                // This is string concatenation: with key diabweek, the third row (position 2)
                // gives diabweek3.
                intent.putExtra("key", key + (position + 1));
                intent.putExtra("name", name);
                startActivity(intent);
            }
        });
    }

    private class MyAdapter extends ArrayAdapter<String> {
        public MyAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every row gets the same day icon, its text comes from days by position, and
            // convertView is not reused.
            View mview = getLayoutInflater().inflate(R.layout.vitaminlist, null);
            TextView name = mview.findViewById(R.id.vitaminname);
            ImageView imageView = mview.findViewById(R.id.appimg);
            imageView.setImageResource(R.drawable.day);
            name.setText(days[position]);
            return mview;
        }
    }
}
