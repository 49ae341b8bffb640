package com.minofen.policy.product.ui;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.minofen.base.manager.Router;
import com.minofen.policy.R;
import com.minofen.user.search.ui.SearchSummaryActivity;

import com.minofen.testing.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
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

    /** A category's header (product_notice_group) reads the backend's description and, tapped where it lies, opens its link (全部 links the search). */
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
            View[] header = new View[1];
            idleWhile(() -> {
                Screens.layOutOnScreen(decor);
                for (int i = 0; i < pager.getChildCount(); i++) {
                    View group = pager.getChildAt(i).findViewById(R.id.product_notice_group);
                    if (group != null && group.isShown() && Screens.shownTexts(group).contains(desc)) {
                        header[0] = group;
                    }
                }
                return header[0] == null;
            });
            assertTrue(header[0] != null && header[0].getHeight() > 0);
            assertTrue(Screens.top(header[0]) + header[0].getHeight() <= 1920);

            Screens.tapAtCentre(decor, header[0]);
            assertEquals(SearchSummaryActivity.class.getName(),
                    Screens.nextStarted(center.get()).getComponent().getClassName());
        } finally {
            center.pause().stop().destroy();
        }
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
}
