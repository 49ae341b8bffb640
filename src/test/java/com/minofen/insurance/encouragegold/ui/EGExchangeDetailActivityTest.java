package com.minofen.insurance.encouragegold.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.AppRouter;
import com.minofen.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class EGExchangeDetailActivityTest {

    @Test
    public void theSecondTabListsTheHealthMoneyRecordsWithTheBalance() throws Exception {
        // the exchange screen's detail link, through the app's router and its route table
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new AppRouter().navigate(from, "zaapp://detail.healthBonus.exchange");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(EGExchangeDetailActivity.class.getName(), intent.getComponent().getClassName());
        EGExchangeDetailActivity activity = Robolectric.buildActivity(EGExchangeDetailActivity.class, intent).setup().get();
        assertEquals(2, activity.tabLayout.getTabCount());

        activity.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        EGMoneyDetailFragment page = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EGMoneyDetailFragment) {
                page = (EGMoneyDetailFragment) fragment;
            }
        }
        long end = System.currentTimeMillis() + 10000;
        while (page.records.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // the backend's data file: a balance of 1250 fen, 3680 earned, three records on its only page
        assertEquals("12.50", page.tv_current_money.getText().toString());
        assertEquals("36.80", page.tv_total_money.getText().toString());
        assertEquals(3, page.recycler.getAdapter().getItemCount());
        assertEquals("没有更多明细了", page.tv_foot.getText().toString());
        RecyclerView.ViewHolder row = page.adapter.onCreateViewHolder(page.recycler, 0);
        page.adapter.onBindViewHolder(row, 2);
        assertEquals("-5.00", ((TextView) row.itemView.findViewById(R.id.tv_money)).getText().toString());
        assertTrue(LocalBackend.start().requests().contains("POST dmapi/za-health-activity/v3/healthAward/money/detail"));
    }
}
