/*
 * Shows one diet-plan screen chosen by the "key" string extra of the launching Intent, with the
 * "name" extra as its header text. onCreate inflates activity_diet_plan, looks up every view, and
 * hides the row containers ll2 through ll7. A switch on the key then fills text views from string
 * resources and decides which rows show. Single-entry keys hide imgearly and fill only dayname and
 * earlymorning, while full-day keys show ll2 to ll7 and fill the meal text views; the key
 * "weightloss9" swaps in the case9 layout instead. The back and about icons are wired after the
 * switch, so they bind to whichever layout is on screen at that point.
 */
package com.example.main.fibre;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Keeps no state besides view references and the key, and builds everything once in onCreate
 * without saving or restoring anything. A recreated instance rebuilds the same screen from the
 * same Intent extras, because Android hands the original Intent back to the new instance.
 */
public class DietPlan extends Activity {
    /**
     * Text views for the header (tv), the plan title (dayname) and seven meal slots. onCreate
     * fills each one from a string resource picked by the key. A slot that the chosen case does
     * not set keeps whatever text the layout gives it, so a full-day plan and a single entry can
     * leave different slots untouched.
     */
    TextView tv,breakfast,lunch,dinner,midmorn,eveningsnacks,earlymorning,dayname,postdinner;
    /**
     * Holds the "key" extra, read once in onCreate; it only selects the switch case and is not
     * read again after that.
     */
    String key ;
    /**
     * Row containers switched only through visibility. ll2 to ll7 start hidden in onCreate and are
     * shown only by the full-day cases. ll1 is never hidden before the switch, so it keeps its
     * layout visibility unless a case sets it explicitly (VISIBLE in some full-day cases, GONE in
     * others).
     */
    LinearLayout ll1,ll2,ll3,ll4,ll5,ll6,ll7;
     /**
      * Header icons plus imgearly, which every single-entry case hides. In the "weightloss9" case
      * imgabout and imgback are looked up again in the case9 layout, so after the switch they may
      * point to different views than the ones bound here.
      */
     ImageView imgabout,imgback,imgearly;
    /**
     * Builds the whole screen in one pass: inflate, bind views, reset row visibility, fill from
     * the key, then wire the icons. The order matters. findViewById only finds views after
     * setContentView has run, and the listeners at the end must run after the switch so they
     * attach to the icons of the layout the switch leaves on screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Activity requires this super call; if onCreate skips it, Android throws
        // SuperNotCalledException when the method returns.
        super.onCreate(savedInstanceState);
        // Inflates the default layout. Every findViewById below searches this hierarchy, so an id
        // that is not in it returns null and the first call on that field throws
        // NullPointerException.
        setContentView(R.layout.activity_diet_plan);
        // The header text view. It is looked up again after the case9 layout replaces this one,
        // because this reference would then point at a view that is no longer shown.
        tv=findViewById(R.id.text_weightmeasure);
        dayname=findViewById(R.id.dayname);
        earlymorning=findViewById(R.id.earlymorning);
        breakfast=findViewById(R.id.breakfast);
        midmorn=findViewById(R.id.midmorn);
        lunch=findViewById(R.id.lunch);
        eveningsnacks=findViewById(R.id.eveningsnacks);
        dinner=findViewById(R.id.dinner);
        postdinner=findViewById(R.id.postdinner);
        // The seven row containers. Only their visibility is changed below; their content comes
        // from the text views inside the layout.
        ll1=findViewById(R.id.ll1);
        ll2=findViewById(R.id.ll2);
        ll3=findViewById(R.id.ll3);
        ll4=findViewById(R.id.ll4);
        ll5=findViewById(R.id.ll5);
        ll6=findViewById(R.id.ll6);
        ll7=findViewById(R.id.ll7);
        // imgearly is hidden by each single-entry case and left alone by the full-day cases, which
        // keeps its layout visibility there.
        imgearly = findViewById(R.id.imgearly);
        // Icon references that the click listeners at the end of onCreate use, unless the
        // weightloss9 case replaces them first.
        imgabout = findViewById(R.id.imgabout);
        imgback = findViewById(R.id.imgback);
        // Hiding ll2 to ll7 before the switch gives every case the same starting point.
        // Single-entry cases depend on this to show only the first part of the screen, and
        // full-day cases turn the rows back on themselves. ll1 is not reset here, so its starting
        // state is whatever the layout declares.
        ll2.setVisibility(View.GONE);
        ll3.setVisibility(View.GONE);
        ll4.setVisibility(View.GONE);
        ll5.setVisibility(View.GONE);
        ll6.setVisibility(View.GONE);
        ll7.setVisibility(View.GONE);
        // getExtras() returns null when the Intent carries no extras, and calling getString on
        // that null throws, so the caller must put at least one extra. A missing "name" yields
        // null, and TextView.setText(null) shows empty text.
        tv.setText(getIntent().getExtras().getString("name"));
        // The "key" extra is required. A switch on a null String throws NullPointerException
        // because Java calls hashCode on the value. A non-null key that matches no case runs
        // nothing, which leaves the layout's own texts, ll1 as laid out, and ll2 to ll7 hidden.
        key=getIntent().getExtras().getString("key");
        // A String switch matches by hashCode and then equals, so keys are exact and
        // case-sensitive: "Dige1" or "dige1 " match nothing. Each case takes one of three shapes:
        // a single entry (imgearly hidden, title and body only), a full day with ll1 shown, or a
        // full day with ll1 hidden and earlymorning unset.
        switch(key){
            // Single-entry shape. imgearly is hidden, dayname gets a title resource and
            // earlymorning gets the body, and nothing else is touched, so ll2 to ll7 stay hidden
            // from the reset above. For dige keys the resource names are the key plus "0" and plus
            // "1": key "dige10" reads dige100 and dige101.
            case "dige10":
                imgearly.setVisibility(View.GONE);
                // The resource dige10 is not this case's title. It belongs to case "dige1", which
                // uses dige10 through dige17, so the two name families differ only by the extra
                // digit.
                dayname.setText(getResources().getString(R.string.dige100));
                earlymorning.setText(getResources().getString(R.string.dige101));
                break;
            // Same single-entry shape, reading dige110 for the title and dige111 for the body.
            case "dige11":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige110));
                // This body goes through Html.fromHtml, which turns HTML tags in the text into
                // formatting spans before display. The plain cases pass the string straight to
                // setText. Moving a case between the two forms changes how any markup in its
                // resource renders.
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.dige111)));
                break;
            // Single entry from dige120 and dige121, with the body parsed as HTML like the case
            // above.
            case "dige12":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige120));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.dige121)));
                break;
            // Single entry from dige130 and dige131, with the body shown as plain text.
            case "dige13":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige130));
                earlymorning.setText(getResources().getString(R.string.dige131));
                break;
            // Single entry from dige140 and dige141; the imgearly, dayname, earlymorning steps
            // match the other single-entry cases.
            case "dige14":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige140));
                earlymorning.setText(getResources().getString(R.string.dige141));
                break;
            // Single entry from dige150 and dige151.
            case "dige15":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige150));
                earlymorning.setText(getResources().getString(R.string.dige151));
                break;
            // Single entry from dige160 and dige161. This key differs from "dige1" only in its
            // trailing digit, and its resources differ from dige16 (a dige1 meal slot) the same
            // way.
            case "dige16":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige160));
                earlymorning.setText(getResources().getString(R.string.dige161));
                break;
            // Single entry from dige170 and dige171.
            case "dige17":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige170));
                earlymorning.setText(getResources().getString(R.string.dige171));
                break;
            // Single entry from dige180 and dige181, with the body parsed as HTML.
            case "dige18":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige180));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.dige181)));
                break;
            // Single entry from dige190 and dige191, the last of the two-digit dige keys in this
            // switch.
            case "dige19":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige190));
                earlymorning.setText(getResources().getString(R.string.dige191));
                break;
            // Full-day shape with ll1 shown. All seven rows become visible and eight text views
            // are filled from dige10 to dige17. The suffix digit follows the slot order: 0
            // dayname, 1 earlymorning, 2 breakfast, 3 midmorn, 4 lunch, 5 eveningsnacks, 6 dinner,
            // 7 postdinner. imgearly is not touched, so it keeps its layout visibility.
            case "dige1":
                // ll1 is set VISIBLE explicitly, so this plan shows it whatever visibility the
                // layout declares. ll2 to ll7 must be turned on here because the reset before the
                // switch hid them.
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                // Title and seven meal texts come from consecutive resources, so adding or
                // removing a slot here means keeping the suffix-to-slot order described above.
                dayname.setText(getResources().getString(R.string.dige10));
                earlymorning.setText(getResources().getString(R.string.dige11));
                breakfast.setText(getResources().getString(R.string.dige12));
                midmorn.setText(getResources().getString(R.string.dige13));
                lunch.setText(getResources().getString(R.string.dige14));
                eveningsnacks.setText(getResources().getString(R.string.dige15));
                dinner.setText(getResources().getString(R.string.dige16));
                postdinner.setText(getResources().getString(R.string.dige17));
                break;
            // Single entry for key "dige2", reading dige20 and dige21. Those names follow the same
            // key-plus-digit rule, and they do not collide with the dige1 family, whose title is
            // dige10.
            case "dige2":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige20));
                earlymorning.setText(getResources().getString(R.string.dige21));
                break;
            // Single entry from dige30 and dige31.
            case "dige3":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige30));
                earlymorning.setText(getResources().getString(R.string.dige31));
                break;
            // Single entry from dige40 and dige41, with the body parsed as HTML.
            case "dige4":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige40));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.dige41)));
                break;
            // Single entry from dige50 and dige51.
            case "dige5":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige50));
                earlymorning.setText(getResources().getString(R.string.dige51));
                break;
            // Single entry from dige60 and dige61.
            case "dige6":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige60));
                earlymorning.setText(getResources().getString(R.string.dige61));
                break;
            // Single entry from dige70 and dige71, with the body parsed as HTML.
            case "dige7":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige70));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.dige71)));
                break;
            // Single entry from dige80 and dige81.
            case "dige8":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige80));
                earlymorning.setText(getResources().getString(R.string.dige81));
                break;
            // Single entry from dige90 and dige91, the last one-digit dige key.
            case "dige9":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.dige90));
                earlymorning.setText(getResources().getString(R.string.dige91));
                break;
            // Full-day shape without the early slot. ll1 is hidden, earlymorning is never set, and
            // six meals come from highbp11 to highbp16. The suffix numbering therefore shifts by
            // one compared with dige1: here the digit 1 goes to breakfast, while dige11 filled
            // earlymorning.
            case "high1":
                // ll1 is set GONE explicitly, which overrides any layout visibility. This is the
                // reason earlymorning can be left unset in this shape.
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                // Title from highbp10; the resource family is "highbp", not the key's "high"
                // prefix, so the key-plus-digit rule of the dige keys does not apply here.
                dayname.setText(getResources().getString(R.string.highbp10));
                breakfast.setText(getResources().getString(R.string.highbp11));
                midmorn.setText(getResources().getString(R.string.highbp12));
                lunch.setText(getResources().getString(R.string.highbp13));
                eveningsnacks.setText(getResources().getString(R.string.highbp14));
                dinner.setText(getResources().getString(R.string.highbp15));
                postdinner.setText(getResources().getString(R.string.highbp16));
                break;
            // Single entry from highbp30 and highbp31. The high family has cases high1 and high3
            // through high7; any other "high" key runs no case.
            case "high3":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.highbp30));
                earlymorning.setText(getResources().getString(R.string.highbp31));
                break;
            // Single entry from highbp40 and highbp41.
            case "high4":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.highbp40));
                earlymorning.setText(getResources().getString(R.string.highbp41));
                break;
            // Single entry from highbp50 and highbp51.
            case "high5":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.highbp50));
                earlymorning.setText(getResources().getString(R.string.highbp51));
                break;
            // Single entry from highbp60 and highbp61, with the body parsed as HTML.
            case "high6":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.highbp60));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.highbp61)));
                break;
            // Single entry from highbp70 and highbp71, with the body parsed as HTML.
            case "high7":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.highbp70));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.highbp71)));
                break;
            // Full-day shape with ll1 shown, like dige1. Eight views are filled from heart10 to
            // heart17 in the same suffix-to-slot order, title at 0 and postdinner at 7.
            case "heart1":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                // Title and meals from consecutive heart resources; imgearly keeps its layout
                // visibility because this case never changes it.
                dayname.setText(getResources().getString(R.string.heart10));
                earlymorning.setText(getResources().getString(R.string.heart11));
                breakfast.setText(getResources().getString(R.string.heart12));
                midmorn.setText(getResources().getString(R.string.heart13));
                lunch.setText(getResources().getString(R.string.heart14));
                eveningsnacks.setText(getResources().getString(R.string.heart15));
                dinner.setText(getResources().getString(R.string.heart16));
                postdinner.setText(getResources().getString(R.string.heart17));
                break;
            // Single entry from heart30 and heart31, with the body parsed as HTML. The heart
            // family has cases heart1 and heart3 through heart8.
            case "heart3":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.heart30));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.heart31)));
                break;
            // Single entry from heart40 and heart41.
            case "heart4":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.heart40));
                earlymorning.setText(getResources().getString(R.string.heart41));
                break;
            // Single entry from heart50 and heart51, with the body parsed as HTML.
            case "heart5":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.heart50));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.heart51)));
                break;
            // Single entry from heart60 and heart61.
            case "heart6":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.heart60));
                earlymorning.setText(getResources().getString(R.string.heart61));
                break;
            // Single entry from heart70 and heart71.
            case "heart7":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.heart70));
                earlymorning.setText(getResources().getString(R.string.heart71));
                break;
            // Single entry from heart80 and heart81, the highest heart key in this switch.
            case "heart8":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.heart80));
                earlymorning.setText(getResources().getString(R.string.heart81));
                break;
            // Full-day shape with ll1 shown. It fills eight views from diab10 to diab17 with the
            // same slot order as dige1 and heart1.
            case "diab1":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.diab10));
                earlymorning.setText(getResources().getString(R.string.diab11));
                breakfast.setText(getResources().getString(R.string.diab12));
                midmorn.setText(getResources().getString(R.string.diab13));
                lunch.setText(getResources().getString(R.string.diab14));
                eveningsnacks.setText(getResources().getString(R.string.diab15));
                dinner.setText(getResources().getString(R.string.diab16));
                postdinner.setText(getResources().getString(R.string.diab17));
                break;
            // Single entry from diab30 and diab31, with the body parsed as HTML. The diab family
            // has cases diab1 and diab3 through diab7.
            case "diab3":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.diab30));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.diab31)));
                break;
            // Single entry from diab40 and diab41.
            case "diab4":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.diab40));
                earlymorning.setText(getResources().getString(R.string.diab41));
                break;
            // Single entry from diab50 and diab51.
            case "diab5":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.diab50));
                earlymorning.setText(getResources().getString(R.string.diab51));
                break;
            // Single entry from diab60 and diab61, with the body parsed as HTML.
            case "diab6":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.diab60));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.diab61)));
                break;
            // Single entry from diab70 and diab71.
            case "diab7":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.diab70));
                earlymorning.setText(getResources().getString(R.string.diab71));
                break;
            // Full-day shape with ll1 shown, from weightloss10 to weightloss17. The title resource
            // weightloss10 belongs to this case, not to key "weightloss10", which reads
            // weightloss100 and weightloss101.
            case "weightloss1":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.weightloss10));
                earlymorning.setText(getResources().getString(R.string.weightloss11));
                breakfast.setText(getResources().getString(R.string.weightloss12));
                midmorn.setText(getResources().getString(R.string.weightloss13));
                lunch.setText(getResources().getString(R.string.weightloss14));
                eveningsnacks.setText(getResources().getString(R.string.weightloss15));
                dinner.setText(getResources().getString(R.string.weightloss16));
                postdinner.setText(getResources().getString(R.string.weightloss17));
                break;
            // Full-day shape with ll1 shown, from weightloss20 to weightloss27 in the usual slot
            // order.
            case "weightloss2":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.weightloss20));
                earlymorning.setText(getResources().getString(R.string.weightloss21));
                breakfast.setText(getResources().getString(R.string.weightloss22));
                midmorn.setText(getResources().getString(R.string.weightloss23));
                lunch.setText(getResources().getString(R.string.weightloss24));
                eveningsnacks.setText(getResources().getString(R.string.weightloss25));
                dinner.setText(getResources().getString(R.string.weightloss26));
                postdinner.setText(getResources().getString(R.string.weightloss27));
                break;
            // Full-day shape with ll1 shown, from weightloss40 to weightloss47. The weightloss
            // keys here are 1, 2, 4 to 10, so "weightloss3" runs no case.
            case "weightloss4":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.weightloss40));
                earlymorning.setText(getResources().getString(R.string.weightloss41));
                breakfast.setText(getResources().getString(R.string.weightloss42));
                midmorn.setText(getResources().getString(R.string.weightloss43));
                lunch.setText(getResources().getString(R.string.weightloss44));
                eveningsnacks.setText(getResources().getString(R.string.weightloss45));
                dinner.setText(getResources().getString(R.string.weightloss46));
                postdinner.setText(getResources().getString(R.string.weightloss47));
                break;
            // Full-day shape with ll1 shown, from weightloss50 to weightloss57.
            case "weightloss5":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.weightloss50));
                earlymorning.setText(getResources().getString(R.string.weightloss51));
                breakfast.setText(getResources().getString(R.string.weightloss52));
                midmorn.setText(getResources().getString(R.string.weightloss53));
                lunch.setText(getResources().getString(R.string.weightloss54));
                eveningsnacks.setText(getResources().getString(R.string.weightloss55));
                dinner.setText(getResources().getString(R.string.weightloss56));
                postdinner.setText(getResources().getString(R.string.weightloss57));
                break;
            // Single entry from weightloss60 and weightloss61, with the body parsed as HTML.
            case "weightloss6":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.weightloss60));
                earlymorning.setText(Html.fromHtml(getResources().getString(R.string.weightloss61)));
                break;
            // Single entry from weightloss70 and weightloss71.
            case "weightloss7":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.weightloss70));
                earlymorning.setText(getResources().getString(R.string.weightloss71));
                break;
            // Single entry from weightloss80 and weightloss81.
            case "weightloss8":
                imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.weightloss80));
                earlymorning.setText(getResources().getString(R.string.weightloss81));
                break;
            // Replaces the whole content view with the case9 layout. After this, every field
            // except tv, imgabout and imgback still points into the discarded activity_diet_plan
            // hierarchy, so changes to them have no visible effect. The name extra shown earlier
            // was also written to the old header and is not carried over.
            case "weightloss9":
                // setContentView can be called again after the first call; it discards the current
                // view hierarchy and inflates the new one in its place.
                setContentView(R.layout.case9);
                // The header must be looked up again in case9, since the old tv belongs to the
                // discarded layout.
                tv=findViewById(R.id.text_weightmeasure);
                // The header shows this fixed literal instead of the "name" extra that the other
                // keys display.
                tv.setText("Misc Stats about Food Items");
                // Both icons are fetched again from case9 before the switch ends. The listener
                // code after the switch uses these fields, so without this step it would attach to
                // icons that are no longer shown, and taps on the visible icons would do nothing.
                imgabout = findViewById(R.id.imgabout);
                imgback = findViewById(R.id.imgback);
                // Back icon listener for the case9 layout. The code after the switch sets a
                // listener with the same behavior on this same view, and setOnClickListener keeps
                // only the latest one.
                imgback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The default onBackPressed finishes this activity, which returns the user
                        // to the screen that started it.
                        onBackPressed();
                    }
                });
                // About icon listener on the case9 icon. It is replaced after the switch by an
                // identical listener on the same view.
                imgabout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Explicit Intent naming the Aboutus activity class, built from the
                        // application context rather than this activity.
                        Intent intent=new Intent(getApplicationContext(),Aboutus.class);
                        startActivity(intent);
                    }
                });
                // Leaving the switch here still runs the listener setup below, now on the case9
                // icons fetched above.
                break;
            // Single entry from weightloss100 and weightloss101. Its key differs from
            // "weightloss1" only by a trailing zero, and its resources differ from weightloss10
            // (weightloss1's title) the same way.
            case "weightloss10":
               imgearly.setVisibility(View.GONE);
                dayname.setText(getResources().getString(R.string.weightloss100));
                earlymorning.setText(getResources().getString(R.string.weightloss101));
                break;
            // Full-day shape with ll1 shown, from weightlossweek10 to weightlossweek17. The seven
            // weightlossweek cases share the same slot order and differ only in the first suffix
            // digit, 1 to 7.
            case "weightlossweek1":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                // Suffix digits are week number then slot: weightlossweek10 is week 1's title and
                // weightlossweek17 its postdinner text.
                dayname.setText(getResources().getString(R.string.weightlossweek10));
                earlymorning.setText(getResources().getString(R.string.weightlossweek11));
                breakfast.setText(getResources().getString(R.string.weightlossweek12));
                midmorn.setText(getResources().getString(R.string.weightlossweek13));
                lunch.setText(getResources().getString(R.string.weightlossweek14));
                eveningsnacks.setText(getResources().getString(R.string.weightlossweek15));
                dinner.setText(getResources().getString(R.string.weightlossweek16));
                postdinner.setText(getResources().getString(R.string.weightlossweek17));
                break;
            // Week 2 of the same shape, reading weightlossweek20 to weightlossweek27.
            case "weightlossweek2":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.weightlossweek20));
                earlymorning.setText(getResources().getString(R.string.weightlossweek21));
                breakfast.setText(getResources().getString(R.string.weightlossweek22));
                midmorn.setText(getResources().getString(R.string.weightlossweek23));
                lunch.setText(getResources().getString(R.string.weightlossweek24));
                eveningsnacks.setText(getResources().getString(R.string.weightlossweek25));
                dinner.setText(getResources().getString(R.string.weightlossweek26));
                postdinner.setText(getResources().getString(R.string.weightlossweek27));
                break;
            // Week 3, reading weightlossweek30 to weightlossweek37.
            case "weightlossweek3":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.weightlossweek30));
                earlymorning.setText(getResources().getString(R.string.weightlossweek31));
                breakfast.setText(getResources().getString(R.string.weightlossweek32));
                midmorn.setText(getResources().getString(R.string.weightlossweek33));
                lunch.setText(getResources().getString(R.string.weightlossweek34));
                eveningsnacks.setText(getResources().getString(R.string.weightlossweek35));
                dinner.setText(getResources().getString(R.string.weightlossweek36));
                postdinner.setText(getResources().getString(R.string.weightlossweek37));
                break;
            // Week 4, reading weightlossweek40 to weightlossweek47.
            case "weightlossweek4":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.weightlossweek40));
                earlymorning.setText(getResources().getString(R.string.weightlossweek41));
                breakfast.setText(getResources().getString(R.string.weightlossweek42));
                midmorn.setText(getResources().getString(R.string.weightlossweek43));
                lunch.setText(getResources().getString(R.string.weightlossweek44));
                eveningsnacks.setText(getResources().getString(R.string.weightlossweek45));
                dinner.setText(getResources().getString(R.string.weightlossweek46));
                postdinner.setText(getResources().getString(R.string.weightlossweek47));
                break;
            // Week 5, reading weightlossweek50 to weightlossweek57.
            case "weightlossweek5":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.weightlossweek50));
                earlymorning.setText(getResources().getString(R.string.weightlossweek51));
                breakfast.setText(getResources().getString(R.string.weightlossweek52));
                midmorn.setText(getResources().getString(R.string.weightlossweek53));
                lunch.setText(getResources().getString(R.string.weightlossweek54));
                eveningsnacks.setText(getResources().getString(R.string.weightlossweek55));
                dinner.setText(getResources().getString(R.string.weightlossweek56));
                postdinner.setText(getResources().getString(R.string.weightlossweek57));
                 break;
            // Week 6, reading weightlossweek60 to weightlossweek67.
            case "weightlossweek6":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.weightlossweek60));
                earlymorning.setText(getResources().getString(R.string.weightlossweek61));
                breakfast.setText(getResources().getString(R.string.weightlossweek62));
                midmorn.setText(getResources().getString(R.string.weightlossweek63));
                lunch.setText(getResources().getString(R.string.weightlossweek64));
                eveningsnacks.setText(getResources().getString(R.string.weightlossweek65));
                dinner.setText(getResources().getString(R.string.weightlossweek66));
                postdinner.setText(getResources().getString(R.string.weightlossweek67));
               break;
            // Week 7, reading weightlossweek70 to weightlossweek77, the last weightloss week case.
            case "weightlossweek7":
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.weightlossweek70));
                earlymorning.setText(getResources().getString(R.string.weightlossweek71));
                breakfast.setText(getResources().getString(R.string.weightlossweek72));
                midmorn.setText(getResources().getString(R.string.weightlossweek73));
                lunch.setText(getResources().getString(R.string.weightlossweek74));
                eveningsnacks.setText(getResources().getString(R.string.weightlossweek75));
                dinner.setText(getResources().getString(R.string.weightlossweek76));
                postdinner.setText(getResources().getString(R.string.weightlossweek77));
            break;
            // Full-day shape without the early slot, like high1. ll1 is hidden, earlymorning is
            // unset, and six meals come from highbpweek11 to highbpweek16. The suffix is week
            // number then slot, but slot 1 is breakfast here, unlike the weightlossweek cases.
            case "highweek1":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                // Title from highbpweek10; the key prefix "highweek" maps to resource prefix
                // "highbpweek".
                dayname.setText(getResources().getString(R.string.highbpweek10));
                breakfast.setText(getResources().getString(R.string.highbpweek11));
                midmorn.setText(getResources().getString(R.string.highbpweek12));
                lunch.setText(getResources().getString(R.string.highbpweek13));
                eveningsnacks.setText(getResources().getString(R.string.highbpweek14));
                dinner.setText(getResources().getString(R.string.highbpweek15));
                postdinner.setText(getResources().getString(R.string.highbpweek16));
                break;
            // Week 2 of the same shape, reading highbpweek20 to highbpweek26.
            case "highweek2":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.highbpweek20));
                breakfast.setText(getResources().getString(R.string.highbpweek21));
                midmorn.setText(getResources().getString(R.string.highbpweek22));
                lunch.setText(getResources().getString(R.string.highbpweek23));
                eveningsnacks.setText(getResources().getString(R.string.highbpweek24));
                dinner.setText(getResources().getString(R.string.highbpweek25));
                postdinner.setText(getResources().getString(R.string.highbpweek26));
                break;
            // Week 3, reading highbpweek30 to highbpweek36.
            case "highweek3":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.highbpweek30));
                breakfast.setText(getResources().getString(R.string.highbpweek31));
                midmorn.setText(getResources().getString(R.string.highbpweek32));
                lunch.setText(getResources().getString(R.string.highbpweek33));
                eveningsnacks.setText(getResources().getString(R.string.highbpweek34));
                dinner.setText(getResources().getString(R.string.highbpweek35));
                postdinner.setText(getResources().getString(R.string.highbpweek36));
               break;
            // Week 4, reading highbpweek40 to highbpweek46.
            case "highweek4":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.highbpweek40));
                breakfast.setText(getResources().getString(R.string.highbpweek41));
                midmorn.setText(getResources().getString(R.string.highbpweek42));
                lunch.setText(getResources().getString(R.string.highbpweek43));
                eveningsnacks.setText(getResources().getString(R.string.highbpweek44));
                dinner.setText(getResources().getString(R.string.highbpweek45));
                postdinner.setText(getResources().getString(R.string.highbpweek46));
                 break;
            // Week 5, reading highbpweek50 to highbpweek56.
            case "highweek5":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.highbpweek50));
                breakfast.setText(getResources().getString(R.string.highbpweek51));
                midmorn.setText(getResources().getString(R.string.highbpweek52));
                lunch.setText(getResources().getString(R.string.highbpweek53));
                eveningsnacks.setText(getResources().getString(R.string.highbpweek54));
                dinner.setText(getResources().getString(R.string.highbpweek55));
                postdinner.setText(getResources().getString(R.string.highbpweek56));
                break;
            // Week 6, reading highbpweek60 to highbpweek66.
            case "highweek6":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.highbpweek60));
                breakfast.setText(getResources().getString(R.string.highbpweek61));
                midmorn.setText(getResources().getString(R.string.highbpweek62));
                lunch.setText(getResources().getString(R.string.highbpweek63));
                eveningsnacks.setText(getResources().getString(R.string.highbpweek64));
                dinner.setText(getResources().getString(R.string.highbpweek65));
                postdinner.setText(getResources().getString(R.string.highbpweek66));
                break;
            // Week 7, reading highbpweek70 to highbpweek76.
            case "highweek7":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.highbpweek70));
                breakfast.setText(getResources().getString(R.string.highbpweek71));
                midmorn.setText(getResources().getString(R.string.highbpweek72));
                lunch.setText(getResources().getString(R.string.highbpweek73));
                eveningsnacks.setText(getResources().getString(R.string.highbpweek74));
                dinner.setText(getResources().getString(R.string.highbpweek75));
                postdinner.setText(getResources().getString(R.string.highbpweek76));
               break;
            // Full-day shape without the early slot. ll1 is hidden and six meals come from
            // heartweek11 to heartweek16. This differs from heart1, which shows ll1 and fills
            // earlymorning, so the week and day plans of the same family lay out differently.
            case "heartweek1":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                // Title from heartweek10, with postdinner taking heartweek16; there is no slot 7
                // in this shape.
                dayname.setText(getResources().getString(R.string.heartweek10));
                breakfast.setText(getResources().getString(R.string.heartweek11));
                midmorn.setText(getResources().getString(R.string.heartweek12));
                lunch.setText(getResources().getString(R.string.heartweek13));
                eveningsnacks.setText(getResources().getString(R.string.heartweek14));
                dinner.setText(getResources().getString(R.string.heartweek15));
                postdinner.setText(getResources().getString(R.string.heartweek16));
                break;
            // Week 2, reading heartweek20 to heartweek26.
            case "heartweek2":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.heartweek20));
                breakfast.setText(getResources().getString(R.string.heartweek21));
                midmorn.setText(getResources().getString(R.string.heartweek22));
                lunch.setText(getResources().getString(R.string.heartweek23));
                eveningsnacks.setText(getResources().getString(R.string.heartweek24));
                dinner.setText(getResources().getString(R.string.heartweek25));
                postdinner.setText(getResources().getString(R.string.heartweek26));
                break;
            // Week 3, reading heartweek30 to heartweek36.
            case "heartweek3":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.heartweek30));
                breakfast.setText(getResources().getString(R.string.heartweek31));
                midmorn.setText(getResources().getString(R.string.heartweek32));
                lunch.setText(getResources().getString(R.string.heartweek33));
                eveningsnacks.setText(getResources().getString(R.string.heartweek34));
                dinner.setText(getResources().getString(R.string.heartweek35));
                postdinner.setText(getResources().getString(R.string.heartweek36));
                break;
            // Week 4, reading heartweek40 to heartweek46.
            case "heartweek4":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.heartweek40));
                breakfast.setText(getResources().getString(R.string.heartweek41));
                midmorn.setText(getResources().getString(R.string.heartweek42));
                lunch.setText(getResources().getString(R.string.heartweek43));
                eveningsnacks.setText(getResources().getString(R.string.heartweek44));
                dinner.setText(getResources().getString(R.string.heartweek45));
                postdinner.setText(getResources().getString(R.string.heartweek46));
                break;
            // Week 5, reading heartweek50 to heartweek56.
            case "heartweek5":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.heartweek50));
                breakfast.setText(getResources().getString(R.string.heartweek51));
                midmorn.setText(getResources().getString(R.string.heartweek52));
                lunch.setText(getResources().getString(R.string.heartweek53));
                eveningsnacks.setText(getResources().getString(R.string.heartweek54));
                dinner.setText(getResources().getString(R.string.heartweek55));
                postdinner.setText(getResources().getString(R.string.heartweek56));
                break;
            // Week 6, reading heartweek60 to heartweek66.
            case "heartweek6":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.heartweek60));
                breakfast.setText(getResources().getString(R.string.heartweek61));
                midmorn.setText(getResources().getString(R.string.heartweek62));
                lunch.setText(getResources().getString(R.string.heartweek63));
                eveningsnacks.setText(getResources().getString(R.string.heartweek64));
                dinner.setText(getResources().getString(R.string.heartweek65));
                postdinner.setText(getResources().getString(R.string.heartweek66));
                break;
            // Week 7, reading heartweek70 to heartweek76.
            case "heartweek7":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.heartweek70));
                breakfast.setText(getResources().getString(R.string.heartweek71));
                midmorn.setText(getResources().getString(R.string.heartweek72));
                lunch.setText(getResources().getString(R.string.heartweek73));
                eveningsnacks.setText(getResources().getString(R.string.heartweek74));
                dinner.setText(getResources().getString(R.string.heartweek75));
                postdinner.setText(getResources().getString(R.string.heartweek76));
               break;
            // Full-day shape without the early slot. ll1 is hidden and six meals come from
            // diabweek11 to diabweek16, unlike diab1, which shows ll1 and fills earlymorning from
            // diab11.
            case "diabweek1":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                // Title from diabweek10; breakfast through postdinner follow at suffixes 1 to 6.
                dayname.setText(getResources().getString(R.string.diabweek10));
                breakfast.setText(getResources().getString(R.string.diabweek11));
                midmorn.setText(getResources().getString(R.string.diabweek12));
                lunch.setText(getResources().getString(R.string.diabweek13));
                eveningsnacks.setText(getResources().getString(R.string.diabweek14));
                dinner.setText(getResources().getString(R.string.diabweek15));
                postdinner.setText(getResources().getString(R.string.diabweek16));
                break;
            // Week 2, reading diabweek20 to diabweek26.
            case "diabweek2":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.diabweek20));
                breakfast.setText(getResources().getString(R.string.diabweek21));
                midmorn.setText(getResources().getString(R.string.diabweek22));
                lunch.setText(getResources().getString(R.string.diabweek23));
                eveningsnacks.setText(getResources().getString(R.string.diabweek24));
                dinner.setText(getResources().getString(R.string.diabweek25));
                postdinner.setText(getResources().getString(R.string.diabweek26));
                 break;
            // Week 3, reading diabweek30 to diabweek36.
            case "diabweek3":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.diabweek30));
                breakfast.setText(getResources().getString(R.string.diabweek31));
                midmorn.setText(getResources().getString(R.string.diabweek32));
                lunch.setText(getResources().getString(R.string.diabweek33));
                eveningsnacks.setText(getResources().getString(R.string.diabweek34));
                dinner.setText(getResources().getString(R.string.diabweek35));
                postdinner.setText(getResources().getString(R.string.diabweek36));
                break;
            // Week 4, reading diabweek40 to diabweek46.
            case "diabweek4":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.diabweek40));
                breakfast.setText(getResources().getString(R.string.diabweek41));
                midmorn.setText(getResources().getString(R.string.diabweek42));
                lunch.setText(getResources().getString(R.string.diabweek43));
                eveningsnacks.setText(getResources().getString(R.string.diabweek44));
                dinner.setText(getResources().getString(R.string.diabweek45));
                postdinner.setText(getResources().getString(R.string.diabweek46));
                break;
            // Week 5, reading diabweek50 to diabweek56.
            case "diabweek5":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.diabweek50));
                breakfast.setText(getResources().getString(R.string.diabweek51));
                midmorn.setText(getResources().getString(R.string.diabweek52));
                lunch.setText(getResources().getString(R.string.diabweek53));
                eveningsnacks.setText(getResources().getString(R.string.diabweek54));
                dinner.setText(getResources().getString(R.string.diabweek55));
                postdinner.setText(getResources().getString(R.string.diabweek56));
                 break;
            // Week 6, reading diabweek60 to diabweek66.
            case "diabweek6":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.diabweek60));
                breakfast.setText(getResources().getString(R.string.diabweek61));
                midmorn.setText(getResources().getString(R.string.diabweek62));
                lunch.setText(getResources().getString(R.string.diabweek63));
                eveningsnacks.setText(getResources().getString(R.string.diabweek64));
                dinner.setText(getResources().getString(R.string.diabweek65));
                postdinner.setText(getResources().getString(R.string.diabweek66));
                 break;
            // Week 7, reading diabweek70 to diabweek76, the last case. A key not matched by any
            // case above reaches the listener setup with the default layout as reset before the
            // switch.
            case "diabweek7":
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.diabweek70));
                breakfast.setText(getResources().getString(R.string.diabweek71));
                midmorn.setText(getResources().getString(R.string.diabweek72));
                lunch.setText(getResources().getString(R.string.diabweek73));
                eveningsnacks.setText(getResources().getString(R.string.diabweek74));
                dinner.setText(getResources().getString(R.string.diabweek75));
                postdinner.setText(getResources().getString(R.string.diabweek76));
                break;
        }
        // Runs for every key, including unmatched ones. imgback and imgabout hold either the
        // default layout's icons or, after weightloss9, the case9 icons, so the listeners always
        // land on the icons on screen.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes this activity through the default back handling, the same action as the
                // system back button.
                onBackPressed();
            }
        });
        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the Aboutus activity on top of this one, so pressing back from it returns
                // to this diet plan.
                Intent intent=new Intent(getApplicationContext(),Aboutus.class);
                startActivity(intent);
            }
        });
    }
}
