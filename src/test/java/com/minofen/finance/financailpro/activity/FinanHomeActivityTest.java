package com.minofen.finance.financailpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.minofen.base.manager.Router;
import com.minofen.finance.R;
import com.minofen.finance.financailpro.fragment.MyAssetsFragment;
import com.minofen.finance.financailpro.fragment.ProListFragment;

import com.minofen.testing.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class FinanHomeActivityTest {

    /** The product tab asks the backend for the online products and lists each one with its sales state. */
    @Test
    public void productTabListsTheOnlineProducts() throws Exception {
        Screens.startFresco();
        FinanHomeActivity activity = Robolectric.buildActivity(FinanHomeActivity.class).setup().get();
        RecyclerView list = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProListFragment) {
                list = fragment.getView().findViewById(R.id.pro_list);
            }
        }
        String shown = "";
        long end = System.currentTimeMillis() + 10000;
        while (!shown.contains("Income 365") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            shown = shownRows(list);
        }

        assertTrue(LocalBackend.start().requests().contains("POST za-sales-finance/product/findOnlineListByCondition"));
        assertEquals("Steady 90 5万元起购 |Growth 180 10万元起购 已售完|Income 365 20万元起购 明日开售|", shown);
    }

    /**
     * The list tab's recommendation pager makes a page for each recommended product (the backend's three online
     * products) that reads its name, then the annual income and the closed period, each after its word.
     */
    @Test
    public void listTabPagesThroughTheRecommendedProducts() throws Exception {
        Screens.startFresco();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://zai.financial.home");
        ActivityController<FinanHomeActivity> home =
                Robolectric.buildActivity(FinanHomeActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        home.get().findViewById(R.id.tab2).performClick();
        ViewPager pager = null;
        for (Fragment fragment : home.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProListFragment) {
                pager = fragment.getView().findViewById(R.id.recommend_pager);
            }
        }
        View decor = home.get().getWindow().getDecorView();
        long end = System.currentTimeMillis() + 10000;
        while (pager.getChildCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            Screens.layOutOnScreen(decor);
        }

        Screens.layOutOnScreen(decor);
        assertEquals(3, pager.getAdapter().getCount());
        StringBuilder pages = new StringBuilder();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.append(String.join(" ", Screens.shownTexts(pager.getChildAt(i)))).append('|');
        }
        assertEquals("Steady 90 预期年化收益 4.20% 封闭期(天) 90 确定|Growth 180 预期年化收益 4.80% 封闭期(天) 180 确定|", pages.toString());
        home.pause().stop().destroy();
    }

    /**
     * The list tab shows three or more product rows at once on the screen, below the recommendation pager and the three
     * entries (each with the backend's banner word), each view of the page once; a row tapped where it lies opens its product.
     */
    @Test
    public void listTabRowsLieOnTheScreenAndOpenTheirProduct() throws Exception {
        Screens.startFresco();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://zai.financial.home");
        ActivityController<FinanHomeActivity> home =
                Robolectric.buildActivity(FinanHomeActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        View decor = home.get().getWindow().getDecorView();
        Screens.layOutOnScreen(decor);
        Screens.tapAtCentre(decor, home.get().findViewById(R.id.tab2));
        View page = Screens.shown(home.get(), ProListFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.pro_list);
        Screens.idleUntil(() -> {
            Screens.layOutOnScreen(decor);
            return list.getChildCount() >= 3 && Screens.text(page, R.id.desc3).length() > 0;
        });

        int onScreen = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            onScreen += row.isShown() && Screens.top(row) >= 0 && Screens.top(row) + row.getHeight() <= 1920 ? 1 : 0;
        }
        assertTrue(onScreen + " rows on the screen, the first " + list.getChildAt(0).getHeight() + " px high", onScreen >= 3);
        String entries = "";
        for (int entry : new int[] {R.id.container1, R.id.container2, R.id.container3}) {
            assertTrue("pager, entry, list top-down", Screens.readDown(page.findViewById(R.id.recommend_pager), page.findViewById(entry), list));
            entries += Screens.shownTexts(page.findViewById(entry));
        }
        assertEquals("[新手福利][安全保障][常见问题]", entries);
        assertEquals("", repeatedIds(page, new HashSet<>()));
        Screens.tapAtCentre(decor, list.getChildAt(1));
        Intent next = Screens.nextStarted(home.get());
        assertEquals(FinanProDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("F002", next.getStringExtra("productCode"));

        ActivityController<FinanProDetailActivity> detail = Robolectric.buildActivity(FinanProDetailActivity.class, next).setup();
        View window = detail.get().getWindow().getDecorView();
        TextView income = detail.get().findViewById(R.id.annualIncome);
        Screens.idleUntil(() -> {
            Screens.layOutOnScreen(window);
            return income.getText().length() > 0;
        });
        List<View> rows = new ArrayList<>();
        String read = wordsAndValues(window, rows, R.id.annualIncome, R.id.title_closePeriod, R.id.proincome, R.id.closePeriod,
                R.id.riskGradeName, R.id.minBuyAmt, R.id.incomeDate, R.id.dueDate, R.id.remainAmt, R.id.remainTimeToEnd, R.id.companyName);
        rows.subList(1, 3).clear();
        assertEquals("预期年化收益率(%) 4.80|期限(天) 180|万元预期收益(元) 236.71|封闭期(天) 180|风险等级 中风险|起购金额 10万元起购|起息日 12月21日|"
                + "到期日 6月19日|剩余额度(元) 0|距募集结束 3天|公司介绍 稳盈资产管理有限公司|", read);
        assertTrue("values top-down in the window", Screens.readDown(rows.toArray(new View[0])));
        assertEquals("", repeatedIds(window, new HashSet<>()));
        assertTrue("buy button on the screen", Screens.readDown(detail.get().findViewById(R.id.buy_btn)));
        detail.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /**
     * The assets tab, shown first, reads the totals under their words, the note of funds being confirmed and each held fund
     * (name, state, then each value after its word) top-down on the screen, each view of the page once; a fund tapped where it
     * lies opens its buy-in page, which reads its values beside their words top-down, each id once, and its buy-again button
     * on the screen.
     */
    @Test
    public void assetsTabReadsTotalsAndFundsAndOpensAFund() throws Exception {
        Screens.startFresco();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://zai.financial.home");
        ActivityController<FinanHomeActivity> home =
                Robolectric.buildActivity(FinanHomeActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        View decor = home.get().getWindow().getDecorView();
        View page = Screens.shown(home.get(), MyAssetsFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.fund_list);
        Screens.idleUntil(() -> {
            Screens.layOutOnScreen(decor);
            return list.getChildCount() >= 2 && Screens.text(page, R.id.amt).length() > 0;
        });

        String read = wordsAndValues(page, new ArrayList<>(), R.id.amt, R.id.history_income, R.id.expect_income);
        for (int i = 0; i < 2; i++) {
            read += String.join(" ", Screens.shownTexts(list.getChildAt(i))) + "|";
        }
        assertEquals("总资产(元) 30000|累计收益(元) 2500|预期收益(元) 1200|Steady 90 持有中 投资金额(元) 10000 预期收益(元) 480 到期日 2027-03-17|"
                + "Growth 180 确认中 投资金额(元) 20000 预期收益(元) 720 到期日 2027-06-19|", read);
        assertTrue("totals, note, funds top-down", Screens.readDown(page.findViewById(R.id.amt), page.findViewById(R.id.notify_text),
                list.getChildAt(0), list.getChildAt(1)));
        assertEquals("您有2笔资金确认中", Screens.text(page, R.id.notify_text));
        assertEquals("", repeatedIds(page, new HashSet<>()));
        Screens.tapAtCentre(decor, list.getChildAt(1));
        Intent next = Screens.nextStarted(home.get());
        assertEquals(BuyInDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("F002", next.getStringExtra("productCode"));

        ActivityController<BuyInDetailActivity> buyIn = Robolectric.buildActivity(BuyInDetailActivity.class, next).setup();
        View window = buyIn.get().getWindow().getDecorView();
        Screens.idleUntil(() -> {
            Screens.layOutOnScreen(window);
            return Screens.text(window, R.id.amt).length() > 0;
        });
        List<View> rows = new ArrayList<>();
        read = wordsAndValues(window, rows, R.id.amt, R.id.income, R.id.expectAnnualIncome, R.id.closePeriod, R.id.incomeStartTime,
                R.id.endTime);
        rows.subList(1, 3).clear();
        assertEquals("持有金额(元) 20000|累计收益(元) 720|预期年化收益率(%) 4.80|封闭期 180天|起息日 2026-12-21|到期日 2027-06-19|", read);
        assertTrue("values top-down in the window", Screens.readDown(rows.toArray(new View[0])));
        assertEquals("", repeatedIds(window, new HashSet<>()));
        assertTrue("buy-again button on the screen", Screens.readDown(window.findViewById(R.id.container).findViewById(R.id.bottom_btn)));
        // the 交易记录 rows (empty beans: two, eighteen after 展开) hold no 确定 or 展开 of their own and stay short
        RecyclerView records = window.findViewById(R.id.buyin_list);
        assertEquals(2, records.getChildCount());
        for (int i = 0; i < 2; i++) {
            List<String> texts = Screens.shownTexts(records.getChildAt(i));
            assertTrue("record row " + i + " shows " + texts, !texts.contains("确定") && !texts.contains("展开"));
        }
        Screens.tapAtCentre(window, window.findViewById(R.id.icon_listexpand));
        Screens.idleUntil(() -> {
            Screens.layOutOnScreen(window);
            return records.getChildCount() == 18;
        });
        assertEquals(18, records.getChildCount());
        for (int i = 0; i < 18; i++) {
            assertTrue("record row " + i + " is " + records.getChildAt(i).getHeight() + " px high", records.getChildAt(i).getHeight() <= 200);
        }
        assertTrue("records " + records.getHeight() + " px high", records.getHeight() <= 2 * 1920);
        buyIn.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /**
     * What the values read, each as its pair's first child (its word) then the value; each value's pair (its parent) is
     * added to pairs. (On both pages the second and third pairs stand beside each other in the header.)
     */
    private static String wordsAndValues(View root, List<View> pairs, int... values) {
        String read = "";
        for (int value : values) {
            ViewGroup pair = (ViewGroup) root.findViewById(value).getParent();
            read += ((TextView) pair.getChildAt(0)).getText() + " " + Screens.text(pair, value) + "|";
            pairs.add(pair);
        }
        return read;
    }

    /** The names of the ids that the view and its children (not a list's rows or a pager's pages) give more than once. */
    private static String repeatedIds(View view, Set<Integer> seen) {
        String twice = view.getId() != View.NO_ID && !seen.add(view.getId()) ? view.getResources().getResourceEntryName(view.getId()) + " " : "";
        for (int i = 0; view instanceof ViewGroup && !(view instanceof RecyclerView || view instanceof ViewPager) && i < ((ViewGroup) view).getChildCount(); i++) {
            twice += repeatedIds(((ViewGroup) view).getChildAt(i), seen);
        }
        return twice;
    }

    private static String shownRows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView status = holder.itemView.findViewById(R.id.salesStatus);
            rows.append(((TextView) holder.itemView.findViewById(R.id.productName)).getText()).append(' ')
                    .append(((TextView) holder.itemView.findViewById(R.id.minBuyAmt)).getText()).append(' ')
                    .append(status.getVisibility() == android.view.View.VISIBLE ? status.getText() : "").append('|');
        }
        return rows.toString();
    }
}
