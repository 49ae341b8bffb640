package com.minofen.finance.msj.ui.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.minofen.finance.R;

import com.minofen.testing.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BorrowMoneyCalculatorActivityTest {

    /** The loan calculator opens on 10000 over 12 months at 0.05% a day: equal instalments of 916.80. */
    @Test
    public void opensWithTheTwelveMonthRepaymentOfTheFirstAmount() {
        BorrowMoneyCalculatorActivity activity = Robolectric.buildActivity(BorrowMoneyCalculatorActivity.class).setup().get();

        assertEquals("916.80", ((TextView) activity.findViewById(R.id.repay_monthly)).getText().toString());
        assertEquals("11001.60", ((TextView) activity.findViewById(R.id.principal_and_interest)).getText().toString());
        assertEquals("1001.60", ((TextView) activity.findViewById(R.id.interest)).getText().toString());
    }

    /** The seek bar takes its own height, not the window's: the results below it lie on the 1080x1920 screen. */
    @Test
    public void theResultsShowBelowTheSeekBar() {
        BorrowMoneyCalculatorActivity activity = Robolectric.buildActivity(BorrowMoneyCalculatorActivity.class).setup().get();
        View window = activity.getWindow().getDecorView();
        Screens.layOutOnScreen(window);

        View monthly = activity.findViewById(R.id.repay_monthly);
        int[] at = new int[2];
        monthly.getLocationInWindow(at);
        assertTrue(monthly.getHeight() > 0);
        assertTrue(at[1] + monthly.getHeight() <= 1920);
    }
}
