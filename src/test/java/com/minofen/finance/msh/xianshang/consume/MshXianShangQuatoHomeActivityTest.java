package com.minofen.finance.msh.xianshang.consume;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.idleWhile;
import static com.minofen.testing.Screens.layOutOnScreen;
import static com.minofen.testing.Screens.logIn;
import static com.minofen.testing.Screens.nextStarted;
import static com.minofen.testing.Screens.shownTexts;
import static com.minofen.testing.Screens.tapAtCentre;
import static com.minofen.testing.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.Router;
import com.minofen.finance.R;
import com.minofen.finance.msh.xianshang.bill.MshXianShangNotRepayBillDetailActivity;
import com.minofen.finance.msh.xianshang.repay.MshXianShangRepaySelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MshXianShangQuatoHomeActivityTest {

    /** The quota home shows the backend's quota, and the arc counts the available amount up to it as it draws. */
    @Test
    public void theArcCountsUpToTheServedAvailableQuota() throws Exception {
        MshXianShangQuatoHomeActivity activity = Robolectric.buildActivity(MshXianShangQuatoHomeActivity.class).setup().get();
        TextView total = activity.findViewById(R.id.sum_edu);
        TextView available = activity.findViewById(R.id.can_loan_cash_count);
        idleUntil(() -> "900.00".equals(total.getText().toString()));
        assertEquals("900.00", total.getText().toString());
        assertEquals("120.00", ((TextView) activity.findViewById(R.id.now_debt_txt)).getText().toString());

        // 600 of 900 is 180 of the arc's 270 degrees; each frame draws 10 more.
        View arc = activity.findViewById(R.id.doubleLayerArc);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        arc.draw(canvas);
        assertEquals("33.33", available.getText().toString());
        for (int i = 0; i < 20; i++) {
            arc.draw(canvas);
        }
        assertEquals("600.00", available.getText().toString());
    }

    /** A finger on the first bill card's 查看详情, where it lies on the screen, opens that bill with its total and purchases. */
    @Test
    public void tappingABillCardsDetailsShowsItsTotalAndPurchases() throws Exception {
        Activity home = homeWithItsBillCards();
        RecyclerView bills = home.findViewById(R.id.bill_view_recycle);
        tapAtCentre(home.getWindow().getDecorView(), bills.getChildAt(0).findViewById(R.id.goto_detail));

        Intent opened = nextStarted(home);
        assertEquals("X302", opened.getStringExtra("MSH_XIANSHAGN_NO_REPAY_STATEMENTNO"));
        Activity bill = Robolectric.buildActivity(MshXianShangNotRepayBillDetailActivity.class, opened).setup().get();
        RecyclerView purchases = bill.findViewById(R.id.recyclerView);
        idleWhile(() -> purchases.getAdapter().getItemCount() < 3);
        View page = bill.getWindow().getDecorView();
        layOutOnScreen(page);
        List<String> shown = shownTexts(page);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("12月账单(元)", "120.00", "网上书店", "45.00", "1/3")));
    }

    /** 去还款 on the first bill card, tapped where it lies, opens the repay page listing the unpaid bills, with no 点击重试; a finger on a bill selects it for the total. */
    @Test
    public void repayOnABillCardListsTheBillsAndATappedBillMakesTheTotal() throws Exception {
        Activity home = homeWithItsBillCards();
        RecyclerView cards = home.findViewById(R.id.bill_view_recycle);
        tapAtCentre(home.getWindow().getDecorView(), cards.getChildAt(0).findViewById(R.id.goto_repay));

        Intent opened = nextStarted(home);
        assertEquals(MshXianShangRepaySelectActivity.class.getName(), opened.getComponent().getClassName());
        Activity repay = Robolectric.buildActivity(MshXianShangRepaySelectActivity.class, opened).setup().get();
        RecyclerView bills = repay.findViewById(R.id.recyclerView);
        idleWhile(() -> bills.getAdapter().getItemCount() < 2);
        View page = repay.getWindow().getDecorView();
        layOutOnScreen(page);
        List<String> shown = shownTexts(page);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("12月账单", "120.00", "11月账单", "已逾期", "86.40")));
        // the page never shows its 点击重试
        assertFalse(shown.toString(), shown.contains("点击重试"));

        TextView total = repay.findViewById(R.id.rl_bottom).findViewById(R.id.tv_amount);
        assertEquals("0.00", total.getText().toString());
        tapAtCentre(page, bills.getChildAt(1));
        idleUntil(() -> "86.40".equals(total.getText().toString()));
        assertEquals("86.40", total.getText().toString());
        assertTrue(((android.widget.CheckBox) bills.getChildAt(1).findViewById(R.id.cb_select)).isChecked());
    }

    /** The online quota home opened from its link, logged in, with its three bill cards laid out on the screen. */
    private static Activity homeWithItsBillCards() throws InterruptedException {
        logIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, MshXianShangQuatoHomeActivity.ACTION_URI);
        Activity home = Robolectric.buildActivity(MshXianShangQuatoHomeActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView cards = home.findViewById(R.id.bill_view_recycle);
        idleWhile(() -> cards.getAdapter().getItemCount() < 3);
        layOutOnScreen(home.getWindow().getDecorView());
        return home;
    }

    /**
     * The online purchase's pay confirmation (zaapp://zai.msh_payconfirm with the order data that the pay-before step
     * hands on) reads from the top: the amount and the quota beside their labels, the instalment choices of the trial,
     * the agreement box, and 确认支付 beneath, all on the screen.
     */
    @Test
    public void thePayConfirmationShowsTheAmountTheInstalmentsAndItsButton() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        Bundle order = new Bundle();
        order.putString("msh_xianshang_pay_confirm_data", "order-data-1");
        new Router().navigate(from, MshXianShangPayConfirmActivity.ACTION_URI, order);
        Activity confirm = Robolectric.buildActivity(MshXianShangPayConfirmActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View window = confirm.getWindow().getDecorView();
        idleUntil(() -> {
            layOutOnScreen(window);
            return shownTexts(window).contains("X12期");
        });

        assertTrue(shownTexts(window).toString(), shownTexts(window).containsAll(Arrays.asList("支付金额(元)", "3999.00", "可用额度",
                "¥8000.00", "选择分期", "X3期", "1333.00", "X6期", "X12期", "333.25")));
        View stages = confirm.findViewById(R.id.fenqi_gridview);
        View pay = confirm.findViewById(R.id.pay_money_next);
        assertTrue(top(stages) + stages.getHeight() <= top(pay));
        assertTrue(top(pay) + pay.getHeight() <= 1920);
    }
}
