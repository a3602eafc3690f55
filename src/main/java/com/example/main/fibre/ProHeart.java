/*
 * Shows a titled list of heart diet plans and opens the plan a user taps. onCreate binds the
 * header views, loads the heartcategory strings into category and installs MyAdapter, whose rows
 * pair each label with the icon at the same index in heart. onStart reads the "pro" flag from the
 * "unlock" preferences into the static check1, which the item listener checks on each handled tap.
 * onStart runs before the user can tap, so check1 is set by then. A tap starts DietPlan, or
 * SevenDays for position 1, with a "key" extra naming the plan and the screen title in "name".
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

public class ProHeart extends Activity {
    LinearLayout linearpro;
    TextView tv;
    String name = "PRO Features for Heart";
    ImageView imgabout;
    /**
     * Static, so every ProHeart instance shares it; it is null until onStart first runs, and the
     * click listener unboxes it.
     */
    public static Boolean check1;
    SharedPreferences sp1;
    ListView listView;
    ImageView imgback;

    /**
     * Row icons, indexed by list position in getView; the eight entries match switch cases 0 to 7
     * in the click listener.
     */
    Integer[] heart=
            {
                    R.drawable.hearticon1,R.drawable.hearticon2,R.drawable.hearticon3,R.drawable.hearticon4,
                    R.drawable.hearticon5,R.drawable.hearticon6,R.drawable.hearticon7,R.drawable.hearticon8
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
                Intent intent = new Intent(ProHeart.this, Unlock_pro_features.class);
                startActivity(intent);
            }
        });
        tv.setText(name);
        // Assigned before MyAdapter is built because getView reads this field directly, not the
        // adapter's own copy. The array should hold at most eight entries, since a ninth row would
        // index past the end of heart.
        category=getResources().getStringArray(R.array.heartcategory);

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

        MyAdapter adapter=new MyAdapter(ProHeart.this,R.layout.vitaminlist,category);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // The key extra follows the position: most rows send "heart" plus position+1, so
            // position 4 sends "heart5". Position 1 instead sends "heartweek", and no row sends
            // "heart2".
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Items open only while the "pro" preference is false
                switch (position) {
                    case 0:
                        // The condition comes down to check1 alone. getBoolean defaults to true,
                        // so on a device that never stored "pro" every row does nothing when
                        // tapped.
                        if (check1 ||check1) {

                        } else {
                            Intent intent = new Intent(ProHeart.this, DietPlan.class);
                            intent.putExtra("key","heart1");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;

                    case 1:
                        if (check1 ||check1) {

                        } else {
                            // The week plan row goes to SevenDays rather than DietPlan; the extras
                            // use the same names.
                            Intent intent = new Intent(ProHeart.this, SevenDays.class);
                            intent.putExtra("key","heartweek");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        if (check1 ||check1) {

                        } else {
                            Intent intent = new Intent(ProHeart.this, DietPlan.class);
                            intent.putExtra("key","heart3");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                       case 3:
                        if (check1 ||check1) {

                        } else {
                            Intent intent = new Intent(ProHeart.this, DietPlan.class);
                            intent.putExtra("key","heart4");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    case 4:
                        if (check1 ||check1) {

                        } else {
                            Intent intent = new Intent(ProHeart.this, DietPlan.class);
                            intent.putExtra("key","heart5");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    case 5:
                        if (check1 ||check1) {

                        } else {
                            Intent intent = new Intent(ProHeart.this, DietPlan.class);
                            intent.putExtra("key","heart6");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    case 6:
                        if (check1 ||check1) {

                        } else {
                            Intent intent = new Intent(ProHeart.this, DietPlan.class);
                            intent.putExtra("key","heart7");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                        break;
                    case 7:
                        if (check1 ||check1) {

                        } else {
                            Intent intent = new Intent(ProHeart.this, DietPlan.class);
                            intent.putExtra("key","heart8");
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
        // Read again on every start, so after coming back from another screen such as
        // Unlock_pro_features the next tap sees the current "pro" value.
        sp1= getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1=sp1.getBoolean("pro",true);
    }

    /**
     * Supplies row views for the list; getView ignores convertView and the stored objects, and
     * builds each row from heart and category.
     */
    private class MyAdapter extends ArrayAdapter<String> {
        public MyAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflated fresh on every call with no parent, so rows are never reused while
            // scrolling.
            View mview = getLayoutInflater().inflate(R.layout.vitaminlist, null);
            // This local shadows the activity's title field name inside getView.
            TextView name = mview.findViewById(R.id.vitaminname);
            ImageView imageView = mview.findViewById(R.id.appimg);
            // Throws ArrayIndexOutOfBoundsException once position reaches eight, the length of
            // heart.
            imageView.setImageResource(heart[position]);
            name.setText(category[position]);
            return mview;

        }
    }
    }
