/*
 * Shows the digestion section of the pro features as a list of 19 rows, each pairing an icon from
 * dige with a label from the digecategory string array. onStart reads the "pro" flag from the
 * "unlock" preferences into check1. A tap on a row reads that flag: while it is true nothing
 * happens, and once it is false the row opens DietPlan with a key of the form "dige"+(position+1)
 * and the section name. The back and about icons go back or open Aboutus. The purchase banner is
 * hidden when the screen is created.
 */
package com.example.main.fibre;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

public class ProDigestion extends Activity {
    /**
     * Icons in list order, 19 in all. getView reads dige[position] for every row the list builds,
     * so R.array.digecategory must not hold more than 19 strings or building a row past the end
     * throws ArrayIndexOutOfBoundsException.
     */
    Integer[] dige = {R.drawable.digeicon1,R.drawable.digeicon2,R.drawable.digeicon3,R.drawable.digeicon4,
            R.drawable.digeicon5,R.drawable.digeicon6,R.drawable.digeicon7,R.drawable.digeicon8,R.drawable.digeicon9,R.drawable.digeicon10,
            R.drawable.digeicon11, R. drawable.digeicon12, R.drawable.digeicon13, R.drawable.digeicon14,R.drawable.digeicon15,R.drawable.digeicon16,
            R.drawable.digeicon17,R.drawable.digeicon18,R.drawable.digeicon19};
    TextView tv;
    ListView listView;
    /**
     * Used as the header text and also sent with every DietPlan launch under the "name" extra, so
     * the same string reaches the next screen.
     */
    String name = "PRO Features for Digestion";
    ImageView imgabout;
    LinearLayout linearpro;
    String[] category;
    SharedPreferences sp1;
    static final String ITEM_SKU2 = "unlock.pro";
    /**
     * Holds this class's own copy of the "pro" preference and is refreshed in onStart. true, which
     * is also the default when the key was never written, makes row taps do nothing. false lets
     * them open DietPlan. It is separate from ProFeatures.check1, and the two meet only through
     * the shared "unlock" preferences file.
     */
    public static Boolean check1;
    BillingClient mBillingClient;

    ImageView imgback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);

        listView = findViewById(R.id.listview);
        tv = findViewById(R.id.text_weightmeasure);
        linearpro = findViewById(R.id.linearpro);
        // The banner is hidden as soon as the screen is created, and no code in this class makes
        // it visible again.
        linearpro.setVisibility(View.GONE);
        linearpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the purchase screen on top of this one; onStart runs again on return and
                // re-reads the flag.
                Intent intent = new Intent(ProDigestion.this, Unlock_pro_features.class);
                startActivity(intent);
            }
        });

        tv.setText(name);

        imgabout = findViewById(R.id.imgabout);

        imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the default back handling, which finishes this activity and returns
                // to whichever screen started it, such as ProFeatures.
                onBackPressed();
            }
        });
        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Aboutus.class);
                startActivity(intent);
            }
        });
        // The order of this array fixes both the row order and the DietPlan key each row sends.
        category = getResources().getStringArray(R.array.digecategory);
        MyAdapter adapter = new MyAdapter(this, R.layout.vitaminlist, category);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row n sends key "dige"+(n+1). For example, tapping the fifth row (position 4)
                // sends "dige5" together with the section name. A position above 18 reaches
                // default and does nothing.
                switch (position) {
                    case 0:
                        // check1 is unboxed here, so it must be non-null. onStart always sets it
                        // before the activity becomes visible and can receive taps. A true value,
                        // the default before any purchase, leaves the tap with no effect.
                        if (check1 || check1) {
                        } else {
                            // Reached only after a purchase has stored false under "pro". Each
                            // case builds a new intent with the same two extras and differs only
                            // in the key.
                            Intent intent = new Intent(ProDigestion.this, DietPlan.class);
                            intent.putExtra("key", "dige1");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;

                    case 1:
                        if (check1 || check1) {
                        } else {
                            Intent intent = new Intent(ProDigestion.this, DietPlan.class);
                            intent.putExtra("key", "dige2");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        if (check1 || check1) {
                        } else {
                            Intent intent = new Intent(ProDigestion.this, DietPlan.class);
                            intent.putExtra("key", "dige3");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        if (check1 || check1) {
                        } else {
                            Intent intent = new Intent(ProDigestion.this, DietPlan.class);
                            intent.putExtra("key", "dige4");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    case 4:
                        if (check1 || check1) {
                        } else {
                            Intent intent = new Intent(ProDigestion.this, DietPlan.class);
                            intent.putExtra("key", "dige5");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    case 5:
                        if (check1 || check1) {
                        } else {
                            Intent intent = new Intent(ProDigestion.this, DietPlan.class);
                            intent.putExtra("key", "dige6");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    case 6:
                        if (check1 || check1) {
                        } else {
                            Intent intent = new Intent(ProDigestion.this, DietPlan.class);
                            intent.putExtra("key", "dige7");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    case 7:
                        if (check1 || check1) {
                        } else {
                            Intent intent = new Intent(ProDigestion.this, DietPlan.class);
                            intent.putExtra("key", "dige8");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    case 8:
                        if (check1 || check1) {
                        } else {
                            Intent intent = new Intent(ProDigestion.this, DietPlan.class);
                            intent.putExtra("key", "dige9");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    case 9:
                        if (check1 || check1) {
                        } else {
                            Intent intent = new Intent(ProDigestion.this, DietPlan.class);
                            intent.putExtra("key", "dige10");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    case 10:
                        if (check1 || check1) {
                        } else {
                            Intent intent = new Intent(ProDigestion.this, DietPlan.class);
                            intent.putExtra("key", "dige11");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    case 11:
                        if (check1 || check1) {
                        } else {
                            Intent intent = new Intent(ProDigestion.this, DietPlan.class);
                            intent.putExtra("key", "dige12");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    case 12:
                        if (check1 || check1) {
                        } else {
                            Intent intent = new Intent(ProDigestion.this, DietPlan.class);
                            intent.putExtra("key", "dige13");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    case 13:
                        if (check1 || check1) {
                        } else {
                            Intent intent = new Intent(ProDigestion.this, DietPlan.class);
                            intent.putExtra("key", "dige14");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    case 14:
                        if (check1 || check1) {
                        } else {
                            Intent intent = new Intent(ProDigestion.this, DietPlan.class);
                            intent.putExtra("key", "dige15");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    case 15:
                        if (check1 || check1) {
                        } else {
                            Intent intent = new Intent(ProDigestion.this, DietPlan.class);
                            intent.putExtra("key", "dige16");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    case 16:
                        if (check1 || check1) {
                        } else {
                            Intent intent = new Intent(ProDigestion.this, DietPlan.class);
                            intent.putExtra("key", "dige17");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    case 17:
                        if (check1 || check1) {
                        } else {
                            Intent intent = new Intent(ProDigestion.this, DietPlan.class);
                            intent.putExtra("key", "dige18");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    case 18:
                        if (check1 || check1) {
                        } else {
                            Intent intent = new Intent(ProDigestion.this, DietPlan.class);
                            intent.putExtra("key", "dige19");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    // Covers any position outside 0..18, for example if the string array has more
                    // than 19 entries.
                    default:
                        break;

                }


            }
        });

    }

    /**
     * Row adapter that keeps only the label strings as its items; each row's icon is looked up by
     * position in the outer dige array.
     */
    private class MyAdapter extends ArrayAdapter<String> {
        public MyAdapter(Context context, int resource, String[] objects) {
            super(context, resource, objects);
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call instead of reusing convertView. Nothing from an
            // earlier row is carried over, and every call pays for a full inflation.
            LayoutInflater inflater = getLayoutInflater();
            View rowView = inflater.inflate(R.layout.vitaminlist, null);
            TextView txtText1 = rowView.findViewById(R.id.vitaminname);
            ImageView imageView = rowView.findViewById(R.id.appimg);


            // Icon and label are read by the same index, so dige and category must stay in the
            // same order for each row to pair its picture with its text.
            imageView.setImageResource(dige[position]);
            txtText1.setText(category[position]);

            return rowView;
        }
    }

    /**
     * Runs each time the screen becomes visible, including on return from Unlock_pro_features, so
     * a purchase made elsewhere takes effect without recreating this activity.
     */
    @Override
    public void onStart() {

        super.onStart();
        sp1 = getSharedPreferences("unlock",MODE_PRIVATE);
        // The default of true keeps the rows locked until some code writes false under "pro" in
        // the "unlock" file.
        check1 = sp1.getBoolean("pro", true);
    }

}
