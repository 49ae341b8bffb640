package com.minofen.finance.msj.ui.coupon;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.finance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OverdueCouponActivityTest {

    /** The expired coupons (zaapp://msj.overdueCoupon) list the backend's two coupons with their amounts. */
    @Test
    public void theExpiredCouponsShowTheirAmounts() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, OverdueCouponActivity.ACTION_URI);
        Intent started = shadowOf(from).getNextStartedActivity();
        OverdueCouponActivity overdue = Robolectric.buildActivity(OverdueCouponActivity.class, started).setup().get();

        ListView list = overdue.findViewById(R.id.listview);
        idleWhile(() -> list.getAdapter() == null);
        // the backend's coupons of 20 and 50 yuan, each a row, then the "no more" footer
        assertEquals("20", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_money)).getText().toString());
        assertEquals("50", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_money)).getText().toString());
    }
}
