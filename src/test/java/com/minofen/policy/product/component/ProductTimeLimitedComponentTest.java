package com.minofen.policy.product.component;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.minofen.policy.product.component.bean.ProductPeriodInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The time-limited banner shows the period it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductTimeLimitedComponentTest {

    /** A second period replaces the banner instead of adding another one. */
    @Test
    public void aSecondPeriodLeavesOneBanner() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ProductTimeLimitedComponent component = new ProductTimeLimitedComponent(activity);
        activity.setContentView(component);
        long end = System.currentTimeMillis() + 3600000L;

        component.setData(new ProductPeriodInfo(0, 0L, end, true, "限时特惠", "", "限时抢购", "A", ""));
        component.setData(new ProductPeriodInfo(1, 0L, end, true, "限时特惠", "", "限时抢购", "B", ""));

        assertEquals(1, component.getChildCount());
    }
}
