package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.minofen.insurance.R;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductCenterActivityV2Test {

    /**
     * The insurance store (opened from the card list as MyInsuranceCardStubFragment does): a category's notice
     * (its seoDesc and icon, over the products) tapped where it lies on the screen opens the category's channel link.
     */
    @Test
    public void aCategorysNoticeOpensItsChannel() throws Exception {
        ActivityController<ProductCenterActivityV2> controller = Robolectric.buildActivity(ProductCenterActivityV2.class,
                new Intent().putExtra("KEY_CATALOG_NAME", "app_productlist")).setup();
        ProductCenterActivityV2 center = controller.get();
        View window = center.getWindow().getDecorView();
        Screens.idleUntil(() -> {
            View notice = center.findViewById(R.id.product_notice_group);
            // the header shows once the categories are in
            return notice != null && ((View) notice.getParent()).getVisibility() == View.VISIBLE;
        });
        Screens.layOutOnScreen(window);
        View notice = center.findViewById(R.id.product_notice_group);
        assertEquals("[新品上架，看看有什么推荐]", Screens.shownTexts(notice).toString());
        // the category's products are listed, with no retry or no-data word over them
        ListView products = center.findViewById(R.id.listView);
        Screens.idleUntil(() -> products.getAdapter().getCount() >= 4);
        Screens.layOutOnScreen(window);
        List<String> texts = Screens.shownTexts((View) products.getParent());
        assertTrue(texts.toString(), texts.contains("尊享e生") && texts.contains("小米重疾"));
        assertFalse(texts.toString(), texts.contains("点击重试") || texts.contains("还没有任何产品信息"));
        // each row shows its own product: a common one its name and price, the finance one (showType 4) its rate and name; both fit the list
        assertEquals(4, products.getChildCount()); // the notice and the three rows
        View common = products.getChildAt(1), finance = products.getChildAt(2);
        assertEquals("[尊享e生, 百万医疗, 住院报销, ¥, 136 起]", Screens.shownTexts(common).toString());
        assertEquals(View.GONE, common.findViewById(R.id.finProductLL).getVisibility());
        assertEquals("[4.25% +0.5%, 七日年化收益率, 稳盈宝, 随存随取, 低风险]", Screens.shownTexts(finance).toString());
        assertEquals(View.GONE, finance.findViewById(R.id.commonProductLL).getVisibility());
        assertTrue(Screens.top(finance) + finance.getHeight() <= Screens.top(products) + products.getHeight());
        // the list fills its area: it starts with the notice at the area's top (no grey box or row copy shown beside it)
        // and reaches the area's bottom
        ViewGroup area = (ViewGroup) products.getParent();
        for (int i = 0; i < area.getChildCount(); i++) {
            assertTrue(area.getChildAt(i) == products || area.getChildAt(i).getVisibility() == View.GONE);
        }
        assertEquals(Screens.top(area), Screens.top(notice));
        assertEquals(Screens.top(area) + area.getHeight(), Screens.top(products) + products.getHeight());
        while (shadowOf(center).getNextStartedActivity() != null) {
            // the screens opened so far
        }

        Screens.tapAtCentre(window, notice);
        Intent opened = Screens.nextStarted(center);
        assertEquals(NewRecommendationActivity.class.getName(), opened.resolveActivity(center.getPackageManager()).getClassName());
        controller.pause().stop().destroy();
    }

    /**
     * The catalogues (the stand-in's 全部 and 健康险) show as titled tabs under the title bar, above the pager, in
     * a dark text, each a finger's height with its title in its middle and the selected one in a colour of its own;
     * 健康险 tapped where it lies takes that colour and turns the pager to its page, whose list (好医保住院医疗,
     * 少儿重疾险) then lies on the screen in place of 全部's.
     */
    @Test
    public void theCataloguesShowAsTabsUnderTheTitleBarAndATappedTabShowsItsPage() throws Exception {
        ActivityController<ProductCenterActivityV2> controller = Robolectric.buildActivity(ProductCenterActivityV2.class,
                new Intent().putExtra("KEY_CATALOG_NAME", "app_productlist")).setup();
        ProductCenterActivityV2 center = controller.get();
        View window = center.getWindow().getDecorView();
        ViewPager pager = center.findViewById(R.id.viewPager);
        Screens.idleUntil(() -> pager.getAdapter().getCount() >= 2 && pager.getChildCount() >= 2
                && shownList(pager, "尊享e生") != null);
        Screens.layOutOnScreen(window);
        View indicator = center.findViewById(R.id.pagerIndicator);
        assertEquals("[全部, 健康险]", Screens.shownTexts(indicator).toString());
        View bar = center.findViewById(R.id.custom_actionbar_title_view);
        TextView all = Screens.shownText(indicator, "全部"), health = Screens.shownText(indicator, "健康险");
        // each tab lies between the bar and the pager in a dark colour, a finger's height (48 dp) with its title in its
        // middle, and the selected one (全部) reads in a colour of its own
        for (TextView tab : new TextView[] {all, health}) {
            assertTrue(Screens.top(tab) + " " + Screens.top(bar) + "+" + bar.getHeight(),
                    Screens.top(tab) >= Screens.top(bar) + bar.getHeight());
            assertTrue(Screens.top(tab) + "+" + tab.getHeight() + " " + Screens.top(pager),
                    Screens.top(tab) + tab.getHeight() <= Screens.top(pager));
            int colour = tab.getCurrentTextColor();
            assertTrue(Integer.toHexString(colour), Color.alpha(colour) >= 0x99
                    && Color.red(colour) < 0x80 && Color.green(colour) < 0x80 && Color.blue(colour) < 0x80);
            assertTrue(tab.getText() + " " + tab.getHeight(), tab.getHeight() >= 144);
            assertTrue(tab.getText() + " " + textBox(tab), centred(tab));
        }
        assertTrue(Screens.top(bar) + bar.getHeight() <= Screens.top(pager));
        int selected = all.getCurrentTextColor(), other = health.getCurrentTextColor();
        assertTrue(Integer.toHexString(selected), selected != other);
        // 全部's list is the one on the screen
        assertTrue(onScreen(shownList(pager, "尊享e生")));

        Screens.tapAtCentre(window, health);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        // the selected colour goes with the selection
        assertEquals(Integer.toHexString(selected), Integer.toHexString(health.getCurrentTextColor()));
        assertEquals(Integer.toHexString(other), Integer.toHexString(all.getCurrentTextColor()));
        Screens.idleUntil(() -> shownList(pager, "好医保住院医疗") != null);
        // the pager turns as the frames are drawn
        Bitmap frame = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 40 && !onScreen(shownList(pager, "好医保住院医疗")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Screens.layOutOnScreen(window);
            window.draw(new Canvas(frame));
        }
        ListView healthList = shownList(pager, "好医保住院医疗");
        assertTrue("健康险's page lists its products on the screen", onScreen(healthList));
        List<String> texts = Screens.shownTexts(healthList);
        assertTrue(texts.toString(), texts.contains("好医保住院医疗") && texts.contains("少儿重疾险"));
        assertFalse(onScreen(shownList(pager, "尊享e生")));
        controller.pause().stop().destroy();
    }

    /** The box of the tab's one line of text within the tab: left, top, right, bottom. */
    private static String textBox(TextView tab) {
        int left = tab.getTotalPaddingLeft() + (int) tab.getLayout().getLineLeft(0);
        int right = tab.getTotalPaddingLeft() + (int) tab.getLayout().getLineRight(0);
        return "[" + left + ", " + tab.getTotalPaddingTop() + ", " + right + ", "
                + (tab.getHeight() - tab.getTotalPaddingBottom()) + "] in " + tab.getWidth() + "x" + tab.getHeight();
    }

    /** Whether the tab's text lies in its middle, as far from its left as from its right and from its top as from its bottom (within 3 px). */
    private static boolean centred(TextView tab) {
        int left = tab.getTotalPaddingLeft() + (int) tab.getLayout().getLineLeft(0);
        int right = tab.getWidth() - tab.getTotalPaddingLeft() - (int) tab.getLayout().getLineRight(0);
        return tab.getLineCount() == 1 && Math.abs(left - right) <= 3
                && Math.abs(tab.getTotalPaddingTop() - tab.getTotalPaddingBottom()) <= 3;
    }

    /** The pager's page list that shows a row reading the text, or null. */
    private static ListView shownList(ViewPager pager, String text) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = pager.getChildAt(i).findViewById(R.id.listView);
            if (list != null && list.isShown() && Screens.shownTexts(list).contains(text)) {
                return list;
            }
        }
        return null;
    }

    /** Whether the view is there and lies across the 1080 px window's width (a pager's page turned to). */
    private static boolean onScreen(View view) {
        if (view == null) {
            return false;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0] == 0 && view.getWidth() == 1080;
    }
}
