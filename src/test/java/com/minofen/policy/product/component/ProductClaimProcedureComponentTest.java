package com.minofen.policy.product.component;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.minofen.policy.product.component.bean.ProductDetailGroup;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The claim procedure shows one page per claim section, picked by its tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductClaimProcedureComponentTest {

    /** With three sections, turning to the third drops the first page from the pager. */
    @Test
    public void turningToTheThirdSectionDropsTheFirstPage() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<ProductDetailGroup.ProductDetailSection> sections = new ArrayList<>();
        for (String title : new String[]{"报案", "提交材料", "赔付"}) {
            sections.add(new ProductDetailGroup.ProductDetailSection(title, title,
                    Collections.singletonList(new ProductDetailGroup.ProductDetailItem(title, title))));
        }
        ProductClaimProcedureComponent component = new ProductClaimProcedureComponent(activity);
        activity.setContentView(component);
        component.setData(new ProductDetailGroup("理赔流程", null, null, sections));
        Screens.layOutOnScreen(activity.getWindow().getDecorView());

        // a swipe that settles two pages on
        component.viewPager.setCurrentItem(2, false);

        assertEquals(2, component.viewPager.getCurrentItem());
        // the first page, two away, is dropped
        assertEquals(2, component.viewPager.getChildCount());
    }
}
