/*
 * Shows a titled list of weight loss diet plans and opens the plan a user taps. onCreate binds the
 * header views, loads the weightlosscategory strings, reads the "pro" flag from the "unlock"
 * preferences into the static check1 and installs MyAdapter. The item listener maps each of the
 * nine positions to a plan key and starts DietPlan, or SevenDays for position 2, but only while
 * check1 is false. onStart reads check1 again each time the screen returns to the foreground, so a
 * value changed on another screen applies to the next tap.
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

public class ProWeightLoss extends Activity {
    LinearLayout linearpro;
    String name = "PRO Features for Weight Loss";
    ImageView imgabout;
    /**
     * Static, so every ProWeightLoss instance shares it; the item listener unboxes it on each
     * handled tap.
     */
    public static Boolean check1;
    SharedPreferences sp1;
    TextView tv;
    ListView listView;
    String[] category;
    ImageView imgback;

    /**
     * Nine icons, one for each switch case from 0 to 8 in the click listener.
     */
    Integer[] overweight = {
            R.drawable.overweight1,R.drawable.overweight2,R.drawable.overweight3, R.drawable.overweight4,
            R.drawable.overweight5,R.drawable.overweight6,R.drawable.overweight7, R.drawable.overweight8,
            R.drawable.overweight9
    };




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);
        listView = findViewById(R.id.listview);
        tv = findViewById(R.id.text_weightmeasure);
        linearpro = findViewById(R.id.linearpro);
        // The bar starts hidden, so its listener, which starts Unlock_pro_features, only matters
        // if something makes the bar visible.
        linearpro.setVisibility(View.GONE);

        linearpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProWeightLoss.this, Unlock_pro_features.class);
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
        // Row labels in this resource array must line up with the overweight icons and the switch
        // cases below, position for position.
        category = getResources().getStringArray(R.array.weightlosscategory);
        // Reading the flag here, as well as in onStart, sets check1 before the list exists.
        // getBoolean falls back to true when "pro" was never stored.
        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
        // Both category and overweight are assigned by this point, and getView reads both.
        MyAdapter adapter = new MyAdapter(ProWeightLoss.this, R.layout.vitaminlist, category);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Keys follow the position: positions 0 and 1 send "weightloss1" and "weightloss2".
            // Position 2 opens SevenDays with "weightlossweek". Positions 3 to 8 send "weightloss"
            // plus position+1, so position 6 sends "weightloss7", and no row sends "weightloss3".
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Items open only while the "pro" preference is false
                switch (position) {
                    case 0:
                        // The test comes down to check1 alone: when it is true the tap starts
                        // nothing, and that includes the default true for a missing key.
                        if (check1 ||check1) {

                        }
                        else {
                            Intent intent = new Intent(ProWeightLoss.this, DietPlan.class);
                            intent.putExtra("key", "weightloss1");
                            intent.putExtra("name", name);
                            startActivity(intent);
                        }
                        break;

                    case 1:
                        if (check1 ||check1) {

                        } else {
                            Intent intent = new Intent(ProWeightLoss.this, DietPlan.class);
                            intent.putExtra("key", "weightloss2");
                            intent.putExtra("name", name);
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        if (check1 ||check1) {

                        } else {
                            // The only row that opens SevenDays; it passes the same "key" and
                            // "name" extras as the DietPlan rows.
                            Intent intent = new Intent(ProWeightLoss.this, SevenDays.class);
                            intent.putExtra("key", "weightlossweek");
                            intent.putExtra("name", name);
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        if (check1 ||check1) {

                        } else {
                            Intent intent = new Intent(ProWeightLoss.this, DietPlan.class);
                            intent.putExtra("key", "weightloss4");
                            intent.putExtra("name", name);
                            startActivity(intent);
                        }
                        break;
                    case 4:
                        if (check1 ||check1) {

                        } else {
                            Intent intent = new Intent(ProWeightLoss.this, DietPlan.class);
                            intent.putExtra("key", "weightloss5");
                            intent.putExtra("name", name);
                            startActivity(intent);
                        }
                        break;
                    case 5:
                        if (check1 ||check1) {

                        } else {
                            Intent intent = new Intent(ProWeightLoss.this, DietPlan.class);
                            intent.putExtra("key", "weightloss6");
                            intent.putExtra("name", name);
                            startActivity(intent);
                        }
                        break;
                    case 6:
                        if (check1 ||check1) {

                        } else {
                            Intent intent = new Intent(ProWeightLoss.this, DietPlan.class);
                            intent.putExtra("key", "weightloss7");
                            intent.putExtra("name", name);
                            startActivity(intent);
                        }
                        break;
                    case 7:
                        if (check1 ||check1) {

                        } else {
                            Intent intent = new Intent(ProWeightLoss.this, DietPlan.class);
                            intent.putExtra("key", "weightloss8");
                            intent.putExtra("name", name);
                            startActivity(intent);
                        }
                        break;
                    // The highest handled position. A tap on a row past 8 matches no case and does
                    // nothing, though getView would already have failed to draw such a row.
                    case 8:
                        if (check1 ||check1) {

                        } else {
                            Intent intent = new Intent(ProWeightLoss.this, DietPlan.class);
                            intent.putExtra("key", "weightloss9");
                            intent.putExtra("name", name);
                            startActivity(intent);
                        }
                        break;

                }
            }

        });


    }
    BillingClient mBillingClient;

    static final String ITEM_SKU2 = "unlock.pro";

    @Override
    public void onStart() {

        super.onStart();
        // onStart runs again on every return to this screen, so this refresh lets the next tap see
        // a "pro" value written elsewhere while the screen was hidden.
        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
    }

    /**
     * Each row pairs overweight[position] with category[position].
     */
    private class MyAdapter extends ArrayAdapter<String> {
        public MyAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);

        }

        /**
         * Ignores convertView and inflates a new row for every call, with no parent passed, so
         * rows are not reused while scrolling.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View mview = getLayoutInflater().inflate(R.layout.vitaminlist, null);
            // This local shadows the activity's name field, the screen title, inside getView.
            TextView name= mview.findViewById(R.id.vitaminname);
            ImageView imageView= mview.findViewById(R.id.appimg);
            // Throws ArrayIndexOutOfBoundsException if position reaches nine, the length of
            // overweight. The category resource must therefore stay at nine entries or fewer.
            imageView.setImageResource(overweight[position]);
            name.setText(category[position]);
            return mview;

        }
    }

    }
