package com.minofen.finance.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.minofen.base.manager.Router;
import com.minofen.base.views.ComplexListView;
import com.minofen.finance.R;
import com.minofen.finance.msj.ui.credit.CashLoanIntroActivity;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class LendingActivityTest {

    /** The lending screen asks the backend for its products on opening and lists each one. */
    @Test
    public void listsTheProductsThatTheBackendReturns() throws Exception {
        Screens.startFresco();
        LendingActivity activity = Robolectric.buildActivity(LendingActivity.class).setup().get();
        RecyclerView list = ((ComplexListView) activity.findViewById(R.id.lending_list)).mList;
        String names = "";
        long end = System.currentTimeMillis() + 10000;
        while (!names.contains("Salary loan") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            names = shownNames(list);
        }

        assertTrue(LocalBackend.start().requests().contains("POST za-clare/app/product/quick-credit/query"));
        assertEquals("快速贷|工薪贷|", names);
    }

    private static String shownNames(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView name = holder.itemView.findViewById(R.id.lending_name);
            if (name != null) {
                names.append(name.getText()).append('|');
            }
        }
        return names.toString();
    }

    /**
     * The credit home, opened from its link, shows the entrances that the CMS switches turn on and the
     * instalment products (stand-in finswitch / fenqishangcheng); a finger on 马上金 opens the cash loan.
     */
    @Test
    public void theCreditHomeShowsItsEntrancesAndProductsAndOpensTheCashLoan() throws Exception {
        Screens.startFresco();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, CreditFinanceActivity.ACTION_URI);
        ActivityController<CreditFinanceActivity> screen =
                Robolectric.buildActivity(CreditFinanceActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        View window = screen.get().getWindow().getDecorView();
        Screens.idleUntil(() -> {
            Screens.layOutOnScreen(window);
            // the products, the more-products link and the scan-pay city list (asked once the switches are in) come apart
            return Screens.shownTexts(window).containsAll(java.util.Arrays.asList("轻薄笔记本电脑", "查看更多分期商品"))
                    && ReflectionHelpers.<Integer>getField(screen.get(), "smfLoaded") == 1;
        });

        assertTrue(Screens.shownTexts(window).toString(),
                Screens.shownTexts(window).containsAll(java.util.Arrays.asList("马上金", "马上花", "查看更多分期商品", "3999.00", "× 12期")));
        Rect entrance = new Rect();
        assertTrue(screen.get().findViewById(R.id.ll_msj).getGlobalVisibleRect(entrance));
        Screens.tap(window, entrance.centerX(), entrance.centerY());
        Intent next = Screens.nextStarted(screen.get());
        assertEquals(CashLoanIntroActivity.class.getName(), next.getComponent().getClassName());
        screen.pause().stop().destroy();
    }

    /** The cash-loan intro (zai.cash.loans.home), once loaded, shows its 立即开启 and none of the error view's 重试 or 重新加载. */
    @Test
    public void theLoadedCashLoanIntroShowsNoRetry() throws Exception {
        Screens.startFresco();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, CashLoanIntroActivity.ACTION_URI);
        CashLoanIntroActivity intro = Robolectric.buildActivity(CashLoanIntroActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View window = intro.getWindow().getDecorView();
        // the three CMS programs' answers come in
        long answered = System.currentTimeMillis() + 2000;
        Screens.idleUntil(() -> System.currentTimeMillis() > answered);
        Screens.layOutOnScreen(window);

        java.util.List<String> texts = Screens.shownTexts(window);
        assertTrue(texts.toString(), texts.contains("立即开启") && !texts.contains("重试") && !texts.contains("重新加载"));
    }

    /**
     * The cash-loan intro (zai.cash.loans.home) opened by a user not logged in reads within the screen, in its scroll
     * view: the offer pictures, 借款计算器, the agreement box and 立即开启 beneath; 借款计算器, tapped where it lies, opens
     * the calculator.
     */
    @Test
    public void theCashLoanIntroShowsItsOfferAndOpensTheCalculator() throws Exception {
        Screens.startFresco();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, CashLoanIntroActivity.ACTION_URI);
        CashLoanIntroActivity intro = Robolectric.buildActivity(CashLoanIntroActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View window = intro.getWindow().getDecorView();
        long answered = System.currentTimeMillis() + 2000;
        Screens.idleUntil(() -> System.currentTimeMillis() > answered);
        Screens.layOutOnScreen(window);

        View scroll = intro.findViewById(R.id.sc_loan_intro);
        View calculate = intro.findViewById(R.id.btn_calculate);
        View next = intro.findViewById(R.id.btn_next);
        assertTrue(scroll.getHeight() > 1000 && Screens.shownTexts(window).containsAll(java.util.Arrays.asList("借款计算器", "立即开启")));
        assertTrue(Screens.top(intro.findViewById(R.id.cb_agree_proxy)) < Screens.top(next));
        assertTrue(Screens.top(next) + next.getHeight() <= 1920);
        Screens.tapAtCentre(window, calculate);
        Intent opened = Screens.nextStarted(intro);
        assertTrue(opened.getComponent().getClassName(), opened.getComponent().getClassName().endsWith("BorrowMoneyCalculatorActivity"));
    }
}
