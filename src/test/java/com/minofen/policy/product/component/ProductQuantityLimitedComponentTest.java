package com.minofen.policy.product.component;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.minofen.policy.product.component.bean.ProductPeriodInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The limited-quantity card shows the period it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductQuantityLimitedComponentTest {

    /** A second period replaces the card instead of adding another one. */
    @Test
    public void aSecondPeriodLeavesOneCard() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ProductQuantityLimitedComponent component = new ProductQuantityLimitedComponent(activity);
        activity.setContentView(component);

        component.setData(new ProductPeriodInfo(0, 0L, 0L, true, "仅剩100份", "", "限量抢购", "A", ""));
        component.setData(new ProductPeriodInfo(1, 0L, 0L, true, "仅剩50份", "", "限量抢购", "B", ""));

        assertEquals(1, component.getChildCount());
    }
}
