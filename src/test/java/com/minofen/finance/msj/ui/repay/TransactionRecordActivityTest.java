package com.minofen.finance.msj.ui.repay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.minofen.base.manager.Router;
import com.minofen.testing.Screens;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransactionRecordActivityTest {

    /** The loan records (zaapp://msj.transrecode) show each answered loan's amount, with no 没有更多了 in a row and no 网络异常 under the list. */
    @Test
    public void theRecordsShowTheLoansWithNoErrorOrFooterCopies() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, TransactionRecordActivity.ACTION_URI);
        TransactionRecordActivity records = Robolectric.buildActivity(TransactionRecordActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View window = records.getWindow().getDecorView();
        Screens.idleUntil(() -> {
            Screens.layOutOnScreen(window);
            return Screens.shownTexts(window).contains("2500.00");
        });

        List<String> shown = Screens.shownTexts(window);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("1000.00", "2019-05-10", "2500.00", "已结清")));
        assertFalse(shown.toString(), shown.contains("没有更多了") || shown.contains("网络异常"));
    }
}
