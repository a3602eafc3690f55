/*
 * Lists the diabetes plan topics with an icon each and opens the chosen plan. onStart reloads the
 * "pro" flag from the "unlock" preferences into the static check1 before the list can be tapped,
 * so a change made on another screen takes effect on return. A row goes either to SevenDays for
 * the week plan or to DietPlan with a key built from its position.
 */
package com.example.main.fibre;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
 * Screen listing the diabetes plan entries; each row opens a plan only while the stored "pro"
 * flag is false.
 */
public class ProDiabetes extends Activity {
    LinearLayout linearpro;
    TextView tv;
    String name = "PRO Features for Diabetes";
    ImageView imgabout, imgback;
    /**
     * Static, so other code can read ProDiabetes.check1; true, which is also the default when the
     * flag is missing, makes row taps do nothing.
     */
    public static Boolean check1;
    SharedPreferences sp1;
    ListView listView;
    String[] category;
    /**
     * One icon per row, indexed by list position; the adapter reads diab[position], so the
     * diabcategory array must have no more than seven entries.
     */
    Integer[] diab = {
            R.drawable.diabicon1, R.drawable.diabicon2, R.drawable.diabicon3, R.drawable.diabicon4,
            R.drawable.diabicon5, R.drawable.diabicon6, R.drawable.diabicon7
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);
        listView = findViewById(R.id.listview);
        tv = findViewById(R.id.text_weightmeasure);
        linearpro = findViewById(R.id.linearpro);
        linearpro.setVisibility(View.GONE);
        tv.setText(name);
        category = getResources().getStringArray(R.array.diabcategory);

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

        MyAdapter adapter = new MyAdapter(ProDiabetes.this, R.layout.vitaminlist, category);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // check1 is set in onStart, which runs before the list can receive a click, so it
                // is not null here.
                if (check1) {
                    return;
                }
                // Row 1 is the seven-day plan; the others open plan position + 1.
                Intent intent;
                if (position == 1) {
                    intent = new Intent(ProDiabetes.this, SevenDays.class);
                    intent.putExtra("key", "diabweek");
                } else {
                    intent = new Intent(ProDiabetes.this, DietPlan.class);
                    // Position 0 gives diab1 and position 4 gives diab5. Position 1 never reaches
                    // here, so no diab2 key is sent.
                    intent.putExtra("key", "diab" + (position + 1));
                }
                // The screen title goes on as "name", which SevenDays shows as its heading.
                intent.putExtra("name", name);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
    }

    private class MyAdapter extends ArrayAdapter<String> {
        public MyAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, ignoring convertView, and is filled from
            // category and diab by position.
            View mview = getLayoutInflater().inflate(R.layout.vitaminlist, null);
            TextView name = mview.findViewById(R.id.vitaminname);
            ImageView imageView = mview.findViewById(R.id.appimg);
            imageView.setImageResource(diab[position]);
            name.setText(category[position]);
            return mview;
        }
    }
}
