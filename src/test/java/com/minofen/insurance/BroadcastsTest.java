package com.minofen.insurance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.minofen.base.bus.RxBus;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.SpHelper;
import com.minofen.insurance.homepage.product.HomeProductListView;
import com.minofen.insurance.homepage.product.data.HomeProductListContent;
import com.minofen.insurance.homepage.product.data.HomeProductListInfo;
import com.minofen.insurance.homepage.product.data.HomeProductTabChildrenBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Broadcasts and bus events that reach the part listening for them. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastsTest {

    @After
    public void dropTheStickyEvent() {
        RxBus.getInstance().reset();
    }

    /** A home-tab link to a product category scrolls that product tab's list to the category. */
    @Test
    public void aProductCategoryLinkScrollsTheProductListToIt() {
        HomeProductTabChildrenBean tab = new HomeProductTabChildrenBean();
        tab.name = "Health";
        tab.code = "health";
        HomeProductListInfo cached = new HomeProductListInfo();
        cached.result = new HomeProductListInfo.HomeProductListResult();
        cached.result.contents = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            HomeProductListContent category = new HomeProductListContent();
            category.categoryName = "C" + i;
            cached.result.contents.add(category);
        }
        SpHelper.putObject("Cache_Key_Home_Product_Health", cached);

        Activity from = Robolectric.setupActivity(Activity.class);
        new AppRouter().navigate(from, "zaapp://zai.home.tab?tab=App_MainTab_Product&code=health&categoryName=C4");

        HomeProductListView list = new HomeProductListView(from, tab);
        FrameLayout frame = new FrameLayout(from);
        frame.addView(list, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 1));
        from.setContentView(frame);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }
}
