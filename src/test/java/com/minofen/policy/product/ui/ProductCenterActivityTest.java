package com.minofen.policy.product.ui;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.minofen.base.SuperViewHolder;
import com.minofen.base.manager.Router;
import com.minofen.policy.R;
import com.minofen.policy.product.adapter.ProductCenterDetailAdapter;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.search.ui.SearchSummaryActivity;
import com.minofen.user.webview.WebActivity;

import com.minofen.testing.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductCenterActivityTest {

    /** The product centre shows the backend's categories by name above the pages; tapping one turns to its page. */
    @Test
    public void theCategoriesAreShownByNameAndATapTurnsToOne() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://zai.product.all");
        ActivityController<ProductCenterActivity> center =
                Robolectric.buildActivity(ProductCenterActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        ViewPager pager = center.get().findViewById(R.id.viewPager);
        idleWhile(() -> pager.getAdapter().getCount() == 0);
        View decor = center.get().getWindow().getDecorView();
        Screens.layOutOnScreen(decor);

        // the backend stand-in's za-clare/app/cms/program/list: all, health, travel
        List<TextView> tabs = new ArrayList<>();
        shownTexts(center.get().findViewById(R.id.pagerIndicator), tabs);
        StringBuilder names = new StringBuilder();
        for (TextView tab : tabs) {
            names.append(tab.getText()).append('|');
        }
        assertEquals("全部|健康险|旅行险|", names.toString());

        int[] at = new int[2];
        tabs.get(1).getLocationInWindow(at);
        Screens.tap(decor, at[0] + tabs.get(1).getWidth() / 2f, at[1] + tabs.get(1).getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        center.pause().stop().destroy();
    }

    /** A category's header (product_notice_group) over its list reads the backend's description and, tapped where it lies, opens its link (全部 links the search). */
    @Test
    public void theHeaderOfACategoryOpensItsLink() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://zai.product.all");
        ActivityController<ProductCenterActivity> center =
                Robolectric.buildActivity(ProductCenterActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        try {
            ViewPager pager = center.get().findViewById(R.id.viewPager);
            View decor = center.get().getWindow().getDecorView();
            String desc = "全部保险产品一览，搜一搜找到合适的保障";
            View[] header = new View[2];
            idleWhile(() -> {
                Screens.layOutOnScreen(decor);
                for (int i = 0; i < pager.getChildCount(); i++) {
                    View group = pager.getChildAt(i).findViewById(R.id.product_notice_group);
                    if (group != null && group.isShown() && Screens.shownTexts(group).contains(desc)) {
                        header[0] = group;
                        header[1] = pager.getChildAt(i).findViewById(R.id.listView);
                    }
                }
                return header[0] == null;
            });
            assertTrue(header[0] != null && header[0].getHeight() > 0);
            // over its category's list
            assertTrue(Screens.top(header[0]) + " over " + Screens.top(header[1]), Screens.top(header[0]) + header[0].getHeight() <= Screens.top(header[1]));

            Screens.tapAtCentre(decor, header[0]);
            assertEquals(SearchSummaryActivity.class.getName(),
                    Screens.nextStarted(center.get()).getComponent().getClassName());
        } finally {
            center.pause().stop().destroy();
        }
    }

    /**
     * 全部's rows, from the route at 1080x1920: a common product (尊享e生) reads its picture, name, remarks (百万医疗,
     * 住院报销), price, then 查看详情, in its own card; the finance product (稳盈宝) shows its own fields; the three
     * products lie whole on the screen within the list; 查看详情 tapped where it lies opens the product's page.
     */
    @Test
    public void aProductRowReadsItsOwnFieldsAndThreeLieOnTheScreen() throws Exception {
        Screens.startFresco();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://zai.product.all");
        ActivityController<ProductCenterActivity> center =
                Robolectric.buildActivity(ProductCenterActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        try {
            View decor = center.get().getWindow().getDecorView();
            RecyclerView[] shown = new RecyclerView[1];
            idleWhile(() -> {
                Screens.layOutOnScreen(decor);
                shown[0] = Screens.listOnScreen(decor, l -> l.getChildCount() >= 3);
                return shown[0] == null;
            });
            RecyclerView list = shown[0];
            assertTrue(list != null);
            int listBottom = Screens.top(list) + list.getHeight();
            for (int i = 0; i < 3; i++) {
                View row = list.getChildAt(i);
                assertTrue(i + ": " + Screens.top(row) + "+" + row.getHeight() + " in list to " + listBottom,
                        Screens.top(row) >= Screens.top(list) && Screens.top(row) + row.getHeight() <= Math.min(listBottom, 1920));
            }

            View common = list.getChildAt(0);
            ViewGroup remarks = common.findViewById(R.id.detailLL);
            View detail = common.findViewById(R.id.detail_layout);
            View[] fields = {common.findViewById(R.id.productImageView), Screens.shownText(common, "尊享e生"),
                    Screens.shownText(remarks, "百万医疗"), Screens.shownText(remarks, "住院报销"),
                    common.findViewById(R.id.priceTxt), detail};
            for (int i = 0; i < fields.length; i++) {
                assertTrue(i + " shown", fields[i].isShown() && fields[i].getWidth() > 0 && fields[i].getHeight() > 0);
                if (i > 0) {
                    assertTrue(i + " after " + (i - 1), readsAfter(fields[i - 1], fields[i]));
                }
            }
            assertTrue(Screens.inside(common.findViewById(R.id.commonProductLL), fields[0], fields[1], fields[2], fields[4]));
            View finance = list.getChildAt(2).findViewById(R.id.finProductLL);
            assertEquals("[4.25% +0.5%, 七日年化收益率, 稳盈宝, 随存随取, 低风险]", Screens.shownTexts(finance).toString());

            while (shadowOf(center.get()).getNextStartedActivity() != null) {
                // the screens opened so far
            }
            Screens.tapAtCentre(decor, detail);
            Intent opened = Screens.nextStarted(center.get());
            assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("https://m.insurer.example/product/zunxiang", opened.getStringExtra("url"));
        } finally {
            center.pause().stop().destroy();
        }
    }

    /** Whether b reads after a: below it, or on its line (their heights overlap) to its right. */
    private static boolean readsAfter(View a, View b) {
        int[] p = new int[2], q = new int[2];
        a.getLocationInWindow(p);
        b.getLocationInWindow(q);
        boolean below = q[1] >= p[1] + a.getHeight();
        boolean right = q[0] >= p[0] + a.getWidth() && q[1] < p[1] + a.getHeight() && p[1] < q[1] + b.getHeight();
        return below || right;
    }

    private static void shownTexts(View view, List<TextView> texts) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** A row that showed a priced product and is then bound to a product without a price shows no price. */
    @Test
    public void aRowReboundToAProductWithoutPriceShowsNone() {
        Screens.startFresco();
        Activity activity = Robolectric.setupActivity(Activity.class);
        CMSItem priced = new CMSItem();
        priced.name = "尊享e生";
        priced.price = "136";
        CMSItem unpriced = new CMSItem();
        unpriced.name = "小米综合意外险";
        unpriced.price = null;
        ProductCenterDetailAdapter adapter = new ProductCenterDetailAdapter(activity);
        adapter.replaceItems(Arrays.asList(priced, unpriced));
        SuperViewHolder row = adapter.createItemViewHolder(new FrameLayout(activity), 0);

        adapter.bindItem(row, 0);
        adapter.bindItem(row, 1);

        assertEquals("", ((TextView) row.itemView.findViewById(R.id.priceTxt)).getText().toString());
    }
}
