package com.minofen.finance.msh.xianshang.bill;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.layOutOnScreen;
import static com.minofen.testing.Screens.shownTexts;
import static com.minofen.testing.Screens.tapAtCentre;
import static com.minofen.testing.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.minofen.base.manager.Router;
import com.minofen.finance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MshXianShangBillDetailActivityTest {

    /**
     * A bill of the online-purchase list (zaapp://zai.msh.xianxia.bill.detail with the statement that its row hands on):
     * the month, total and state above the purchases, which fill the room below; the month icon, tapped where it
     * lies, opens the twelve months under the year, all on the screen.
     */
    @Test
    public void aBillShowsItsTotalAndPurchasesAndItsMonthPicker() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        Bundle bill = new Bundle();
        bill.putString("MSH_XIANSHANG_BILL_DETAIL_STMTDATETO", "X302");
        bill.putInt("MSH_YEAR", 0);
        bill.putInt("MSH_MOUTH", 0);
        new Router().navigate(from, MshXianShangBillDetailActivity.ACTION_URI, bill);
        MshXianShangBillDetailActivity activity = Robolectric.buildActivity(MshXianShangBillDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View window = activity.getWindow().getDecorView();
        idleUntil(() -> {
            layOutOnScreen(window);
            return shownTexts(window).contains("生活缴费");
        });

        assertTrue(shownTexts(window).toString(), shownTexts(window).containsAll(
                Arrays.asList("12月账单", "120.00", "待还款", "消费明细", "网上书店", "45.00", "外卖订单", "生活缴费", "40.00")));
        View list = activity.findViewById(R.id.recyclerView);
        assertTrue(list.getHeight() > 1000 && top(list) > top(activity.findViewById(R.id.tv_month_num)));

        tapAtCentre(window, activity.findViewById(R.id.iv_date_select));
        shadowOf(Looper.getMainLooper()).idle();
        layOutOnScreen(window);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_date_pick).getVisibility());
        assertTrue(shownTexts(window).containsAll(Arrays.asList("2026年", "1月", "6月", "12月")));
        View december = activity.findViewById(R.id.tv_month_12);
        assertTrue(top(december) + december.getHeight() <= 1920);
    }
}
