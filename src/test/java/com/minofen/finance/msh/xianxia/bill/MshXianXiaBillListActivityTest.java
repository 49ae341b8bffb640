package com.minofen.finance.msh.xianxia.bill;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.idleWhile;
import static com.minofen.testing.Screens.layOutOnScreen;
import static com.minofen.testing.Screens.logIn;
import static com.minofen.testing.Screens.nextStarted;
import static com.minofen.testing.Screens.shownTexts;
import static com.minofen.testing.Screens.tapAtCentre;
import static com.minofen.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.Router;
import com.minofen.finance.R;
import com.minofen.finance.msh.xianxia.consume.MshXianXiaQuatoHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class MshXianXiaBillListActivityTest {

    /** The scan-code bill history lists the backend's bills, marking where a new year starts. */
    @Test
    public void listsTheBillsWithAYearDividerWhereTheYearChanges() throws Exception {
        MshXianXiaBillListActivity activity = Robolectric.buildActivity(MshXianXiaBillListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        idleWhile(() -> list.getAdapter().getItemCount() < 3);

        assertTrue(LocalBackend.start().requests().contains("POST za-clare/app/scancode/consume/bill/bills"));
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            View item = holder.itemView;
            rows.append(((TextView) item.findViewById(R.id.tv_month)).getText()).append(' ')
                    .append(((TextView) item.findViewById(R.id.tv_amount)).getText())
                    .append(item.findViewById(R.id.rl_year).getVisibility() == View.VISIBLE ? " new year" : "")
                    .append('|');
        }
        assertEquals("2月账单 320.50|1月账单 1200.00|12月账单 88.00 new year|", rows.toString());
        assertEquals(View.GONE, activity.findViewById(R.id.noDataView).getVisibility());
    }

    /** An unpaid bill (zaapp://zai.msh.xianxia.notrepay with the billNo that the quota home's row hands on) shows its month, total and purchases. */
    @Test
    public void anUnpaidBillShowsItsTotalAndPurchases() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        Bundle bill = new Bundle();
        bill.putString("billNo", "S201");
        new Router().navigate(from, MshXianXiaNotRepayBillDtailActivity.ACTION_URI, bill);
        MshXianXiaNotRepayBillDtailActivity activity = Robolectric.buildActivity(MshXianXiaNotRepayBillDtailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View window = activity.getWindow().getDecorView();
        idleUntil(() -> "320.50".equals(text(window, R.id.bill_num)));

        layOutOnScreen(window);
        List<String> shown = shownTexts(window);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("11月账单", "320.50", "待还款", "便民超市", "80.50", "2/6", "没有更多账单了")));
    }

    /** The purchases not yet billed (zaapp://zai.msh.xianxia.notarrive.bill.detail) list each purchase under next month's expected total. */
    @Test
    public void thePurchasesNotYetBilledAreListed() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, MshXianXiaNotArriveBillDetailActivity.ACTION_URI);
        MshXianXiaNotArriveBillDetailActivity activity = Robolectric.buildActivity(MshXianXiaNotArriveBillDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View window = activity.getWindow().getDecorView();
        idleUntil(() -> "150.00".equals(text(window, R.id.bill_num)));

        layOutOnScreen(window);
        List<String> shown = shownTexts(window);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("社区药房", "90.00", "便民超市", "60.00")));
    }

    /** On the scan-code quota home, a finger on the first bill card's 查看详情, where it lies on the screen, opens that unpaid bill. */
    @Test
    public void tappingABillCardsDetailsOnTheQuotaHomeOpensThatBill() throws Exception {
        logIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, MshXianXiaQuatoHomeActivity.ACTION_URI);
        Activity home = Robolectric.buildActivity(MshXianXiaQuatoHomeActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView bills = home.findViewById(R.id.bill_view_recycle);
        idleWhile(() -> bills.getAdapter().getItemCount() < 2);

        View window = home.getWindow().getDecorView();
        layOutOnScreen(window);
        tapAtCentre(window, bills.getChildAt(0).findViewById(R.id.goto_detail));

        Intent opened = nextStarted(home);
        assertEquals(MshXianXiaNotRepayBillDtailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("S201", opened.getStringExtra("billNo"));
    }

    /**
     * A bill of the history (zaapp://zai.msh.xianxia.billdetail with the statement that its row hands on) lists the
     * purchases in the room under the month line, each row on the screen (the list's adapter counted rows from a list
     * it was never given, so none showed).
     */
    @Test
    public void aBillOfTheHistoryListsItsPurchasesOnTheScreen() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        Bundle bill = new Bundle();
        bill.putString("MSH_XIANXIA_BILL_STATEMENTNO", "S201");
        bill.putInt("MSH_YEAR", 0);
        bill.putInt("MSH_MOUTH", 0);
        new Router().navigate(from, MshXianXiaBillDetailActivity.ACTION_URI, bill);
        MshXianXiaBillDetailActivity activity = Robolectric.buildActivity(MshXianXiaBillDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View window = activity.getWindow().getDecorView();
        idleUntil(() -> {
            layOutOnScreen(window);
            return shownTexts(window).contains("家电维修店");
        });

        RecyclerView list = activity.findViewById(R.id.list_view);
        assertTrue(shownTexts(window).toString(), shownTexts(window).containsAll(Arrays.asList("便民超市", "社区药房", "家电维修店", "120.00", "80.50")));
        assertTrue(list.getHeight() > 1000);
        View last = list.getChildAt(2);
        assertTrue(com.minofen.testing.Screens.top(last) + last.getHeight() <= 1920);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_date_pick).getVisibility());
    }
}
