package com.minofen.finance.msh.xianshang.bill;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.layOutOnScreen;
import static com.minofen.testing.Screens.listOnScreen;
import static com.minofen.testing.Screens.logIn;
import static com.minofen.testing.Screens.nextStarted;
import static com.minofen.testing.Screens.shownTexts;
import static com.minofen.testing.Screens.tapAtCentre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.Router;
import com.minofen.finance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MshXianShangBillListActivityTest {

    /**
     * The online bill history (zaapp://zai.justpay.historyBillOnline, as the quota home's 历史账单 opens it) lists the
     * served bills as rows without 点击重试; a finger on the first bill, where it lies, opens that bill's detail.
     */
    @Test
    public void aBillTappedWhereItLiesOpensItsDetail() throws Exception {
        logIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, MshXianShangBillListActivity.ACTION_URI);
        Activity history = Robolectric.buildActivity(MshXianShangBillListActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View window = history.getWindow().getDecorView();
        // the bill list on the screen, with rows (the pager keeps the other tab's list beside it)
        RecyclerView[] shown = new RecyclerView[1];
        idleUntil(() -> {
            layOutOnScreen(window);
            shown[0] = listOnScreen(window, list -> list.getId() == R.id.recyclerView
                    && list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            return shown[0] != null && shown[0].getChildCount() >= 2;
        });
        RecyclerView bills = shown[0];
        assertNotNull("no bill list with rows on the screen", bills);

        List<String> texts = shownTexts(window);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("2026年", "12月账单", "120.00", "11月账单", "86.40")));
        assertFalse(texts.toString(), texts.contains("点击重试"));

        View first = bills.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_content);
        assertTrue(first.getWidth() + "x" + first.getHeight(), first.getWidth() > 0 && first.getHeight() > 0);
        tapAtCentre(window, first);

        Intent opened = nextStarted(history);
        assertNotNull("no bill opened", opened);
        assertEquals(MshXianShangBillDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("X302", opened.getStringExtra("MSH_XIANSHANG_BILL_DETAIL_STMTDATETO"));
    }
}
