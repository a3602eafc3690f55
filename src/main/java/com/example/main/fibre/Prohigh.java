/*
 * Shows a titled list of high blood pressure diet plans and opens the plan a user taps. onCreate
 * binds the header views, loads the highbpcategory strings into category and installs MyAdapter to
 * draw rows from category and the high icons. onStart reads the "pro" flag from the "unlock"
 * preferences into the static check1 before any tap can happen. The item listener starts DietPlan,
 * or SevenDays for position 1, with a "key" plan name and the "name" title, but only while check1
 * is false.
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

import com.android.billingclient.api.BillingClient;

public class Prohigh extends Activity {
    LinearLayout linearpro;
    TextView tv;
    String name = "PRO Features for High BP";
    ImageView imgabout;
    /**
     * Static, so every Prohigh instance shares it; it stays null until onStart runs, and the click
     * listener unboxes it.
     */
    public static Boolean check1;
    SharedPreferences sp1;
    ListView listView;
    ImageView imgback;

    /**
     * Seven icons, indexed by list position; they match switch cases 0 to 6 in the click listener.
     */
    Integer[] high=
            {
                    R.drawable.highicon1,R.drawable.highicon2,R.drawable.highicon3,R.drawable.highicon4,
                    R.drawable.highicon5,R.drawable.highicon6,R.drawable.highicon7
            };




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);
        listView = findViewById(R.id.listview);
        tv = findViewById(R.id.text_weightmeasure);
        linearpro=findViewById(R.id.linearpro);
        // The bar starts hidden, so its click listener, which opens Unlock_pro_features, only
        // matters if the bar is made visible.
        linearpro.setVisibility(View.GONE);

        linearpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Prohigh.this, Unlock_pro_features.class);
                startActivity(intent);
            }
        });
        tv.setText(name);
        imgabout = findViewById(R.id.imgabout);
        imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the system back key, which by default finishes this screen.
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
        // Must be assigned before the adapter is created because getView reads this field, not the
        // adapter's copy. More than seven entries would make getView index past the end of high.
        category=getResources().getStringArray(R.array.highbpcategory);

        MyAdapter adapter=new MyAdapter(Prohigh.this,R.layout.vitaminlist,category);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Most rows send "high" plus position+1 as the key, so position 5 sends "high6".
            // Position 1 sends "highweek" to SevenDays instead, and no row sends "high2".
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Items open only while the "pro" preference is false
                switch (position) {
                    case 0:
                        // The test comes down to check1 alone. Because getBoolean defaults to
                        // true, no row opens anything until "pro" has been stored as false.
                        if (check1 ||check1) {

                        } else {
                            Intent intent = new Intent(Prohigh.this, DietPlan.class);
                            intent.putExtra("key","high1");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;

                    case 1:
                        if (check1 ||check1) {

                        } else {
                            // The week plan row targets SevenDays rather than DietPlan, with the
                            // same extra names.
                            Intent intent = new Intent(Prohigh.this, SevenDays.class);
                            intent.putExtra("key","highweek");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        if (check1 ||check1) {

                        } else {
                            Intent intent = new Intent(Prohigh.this, DietPlan.class);
                            intent.putExtra("key","high3");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        if (check1 ||check1) {

                        } else {
                            Intent intent = new Intent(Prohigh.this, DietPlan.class);
                            intent.putExtra("key","high4");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    case 4:
                        if (check1 ||check1) {

                        } else {
                            Intent intent = new Intent(Prohigh.this, DietPlan.class);
                            intent.putExtra("key","high5");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    case 5:
                        if (check1 ||check1) {

                        } else {
                            Intent intent = new Intent(Prohigh.this, DietPlan.class);
                            intent.putExtra("key","high6");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    case 6:
                        if (check1 ||check1) {

                        } else {
                            Intent intent = new Intent(Prohigh.this, DietPlan.class);
                            intent.putExtra("key","high7");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                }
            }

        });




    }
    BillingClient mBillingClient;

    static final String ITEM_SKU2 = "unlock.pro";
    String[] category;
    @Override
    public void onStart() {

        super.onStart();
        // Re-read on every start, so coming back from Unlock_pro_features or any other screen
        // refreshes check1 before the next tap.
        sp1= getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1=sp1.getBoolean("pro",true);
    }

    /**
     * Row views pair high[position] with category[position], and a new view is inflated on each
     * call.
     */
    private class MyAdapter extends ArrayAdapter<String> {
        public MyAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflated anew on every call, with no parent and convertView unused, so scrolling
            // builds new rows instead of reusing old ones.
            View mview = getLayoutInflater().inflate(R.layout.vitaminlist, null);
            // This local shadows the activity's title field name inside getView.
            TextView name = mview.findViewById(R.id.vitaminname);
            ImageView imageView = mview.findViewById(R.id.appimg);
            // Position 7 or above throws ArrayIndexOutOfBoundsException, since high has seven
            // entries.
            imageView.setImageResource(high[position]);
            name.setText(category[position]);
            return mview;

        }
    }
    }
