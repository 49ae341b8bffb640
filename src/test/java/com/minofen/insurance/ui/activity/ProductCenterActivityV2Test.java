package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.minofen.insurance.R;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
}
