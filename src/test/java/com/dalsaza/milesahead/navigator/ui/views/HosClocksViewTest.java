/*
 * Builds a bare panel holding only a close button and feeds HosClocksView.updateClocks a JSON
 * block of six clocks in portrait. It then reads back each clock's title, value text and bar
 * progress from the views the call added. The expected strings pin down the formatting: minutes as
 * h:mm, a value under one minute as the lessThan1Min text and 0 as the noTime text. A value of -1
 * shows the not-available text and -2 the violation text.
 */
package com.dalsaza.milesahead.navigator.ui.views;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.test.core.app.ApplicationProvider;

import com.dalsaza.milesahead.navigator.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HosClocksViewTest {

    @Test
    @Config(qualifiers = "xhdpi")
    public void minutesShowAsHoursAndMinutesAndSpecialValuesAsTexts() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ConstraintLayout panel = new ConstraintLayout(context);
        panel.setBackgroundResource(R.drawable.bottom_shadow);
        ImageButton close = new ImageButton(context);
        close.setId(View.generateViewId());
        panel.addView(close);
        JSONObject data = new JSONObject("{notAvailableText:'N/A', violationText:'VIOL', noTimeText:'0:00',"
                + " lessThan1MinText:'<1m', clocks:[{value:125}, {value:59}, {value:0.5}, {value:0}, {value:-1}, {value:-2}]}");
        // Every clock gets a title C0..C5, so the output order can be checked, and the same 660
        // maximum, so the progress values can be compared.
        for (int i = 0; i < 6; i++) {
            data.getJSONArray("clocks").getJSONObject(i).put("localizedTitle", "C" + i).put("maxValue", 660);
        }

        new HosClocksView(context).updateClocks(data, panel, close, Configuration.ORIENTATION_PORTRAIT);

        List<String> clocks = new ArrayList<>();
        // Child 0 is the close button added above, so the clocks start at index 1. Each clock
        // holds a group (progress bar, value text) and then its title.
        for (int i = 1; i < panel.getChildCount(); i++) {
            ViewGroup clock = (ViewGroup) panel.getChildAt(i);
            ViewGroup bar = (ViewGroup) clock.getChildAt(0);
            clocks.add(((TextView) clock.getChildAt(1)).getText() + " " + ((TextView) bar.getChildAt(1)).getText()
                    + " " + ((ProgressBar) bar.getChildAt(0)).getProgress());
        }
        // Progress is the share of maxValue not yet used, rounded down. 125 of 660 is 18.9%,
        // leaving 81, and 0.5 leaves 99.92, shown as 99. A value of -1 gives a full bar and -2 an
        // empty one.
        assertEquals(Arrays.asList("C0 2:05 81", "C1 0:59 91", "C2 <1m 99", "C3 0:00 100", "C4 N/A 100", "C5 VIOL 0"), clocks);

        // the dimens are taken once: 7sp and 6sp are 14px and 12px at density 2
        ViewGroup clock = (ViewGroup) panel.getChildAt(1);
        assertEquals(14f, ((TextView) ((ViewGroup) clock.getChildAt(0)).getChildAt(1)).getTextSize(), 0.01f);
        // The title takes the 6sp size, while the value text under the bar takes the 7sp one.
        assertEquals(12f, ((TextView) clock.getChildAt(1)).getTextSize(), 0.01f);
    }
}
