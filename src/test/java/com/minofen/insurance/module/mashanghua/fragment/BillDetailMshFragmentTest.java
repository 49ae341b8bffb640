package com.minofen.insurance.module.mashanghua.fragment;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.shown;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.minofen.insurance.R;
import com.minofen.insurance.module.mashanghua.BillDetailMshActivity;
import com.minofen.testing.Screens;
import com.minofen.user.api.ApiEndpoints;

import localbackend.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BillDetailMshFragmentTest {

    /** After the user picks another month, tapping the error view asks for that month, not for the bill the screen opened with. */
    @Test
    public void aRetryAfterPickingAMonthAsksForThatMonthNotTheOpenedBill() throws Exception {
        // The detail path gets a folder of its own that has no data file, so the backend keeps what is posted to it.
        String base = ReflectionHelpers.getStaticField(ApiEndpoints.class, "clareBase");
        ReflectionHelpers.setStaticField(ApiEndpoints.class, "clareBase", base + "kept/");
        try {
            Intent start = new Intent().putExtra(BillDetailMshFragment.STATEMENTNO, "S20190301")
                    .putExtra(BillDetailMshFragment.YEAR, 2019).putExtra(BillDetailMshFragment.MONTH, 3);
            BillDetailMshActivity bill = Robolectric.buildActivity(BillDetailMshActivity.class, start).setup().get();
            BillDetailMshFragment fragment = shown(bill, BillDetailMshFragment.class);
            fragment.yearMonthSelectView.findViewById(R.id.tv_month_1).performClick();

            int asked = LocalBackend.start().requests().size();
            fragment.getView().findViewById(R.id.netErrorView).performClick();
            idleUntil(() -> Screens.requestsSince(asked).contains("POST za-clare/kept/app/consume/trade/bill/detail"));

            String sent = Screens.sent("za-clare/kept/app/consume/trade/bill/detail");
            assertTrue(sent.contains("\"month\":1"));
            assertFalse(sent.contains("S20190301"));
        } finally {
            ReflectionHelpers.setStaticField(ApiEndpoints.class, "clareBase", base);
        }
    }
}
