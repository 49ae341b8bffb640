package com.minofen.insurance.module.mashanghua.customviews;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class YearMonthSelectViewTest {

    @Test
    public void inTheCurrentYearOnlyMonthsUpToThisOneCanBePicked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YearMonthSelectView view = new YearMonthSelectView(activity);
        Calendar now = Calendar.getInstance();
        int thisMonth = now.get(Calendar.MONTH) + 1;

        view.setDate(now.get(Calendar.YEAR), -1);

        TextView current = view.getMonthView(thisMonth);
        assertTrue(current.isClickable());
        if (thisMonth < 12) {
            assertFalse(view.getMonthView(thisMonth + 1).isClickable());
        }
    }

    @Test
    public void inAPastYearEveryMonthCanBePicked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YearMonthSelectView view = new YearMonthSelectView(activity);

        view.setDate(Calendar.getInstance().get(Calendar.YEAR) - 1, 3);

        for (int month = 1; month <= 12; month++) {
            assertTrue(view.getMonthView(month).isClickable());
        }
    }
}
