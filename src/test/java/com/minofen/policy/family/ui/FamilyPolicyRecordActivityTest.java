package com.minofen.policy.family.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.Router;
import com.minofen.policy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FamilyPolicyRecordActivityTest {

    /** The family's policy records list each plan with the grid of its policies (plan_card_layout's member_grid is the androidx list the plan row fills). */
    @Test
    public void aPlanShowsTheGridOfItsPolicies() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://family.policy.record.list");
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<FamilyPolicyRecordActivity> screen = Robolectric.buildActivity(FamilyPolicyRecordActivity.class, intent).setup();

        RecyclerView plans = screen.get().findViewById(R.id.plan_list);
        long end = System.currentTimeMillis() + 20000;
        while ((plans.getAdapter() == null || plans.getAdapter().getItemCount() == 0) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        plans.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        plans.layout(0, 0, 1080, 1920);

        RecyclerView.ViewHolder plan = plans.findViewHolderForAdapterPosition(0);
        assertNotNull(plan);
        RecyclerView grid = plan.itemView.findViewById(R.id.member_grid);
        assertEquals(2, grid.getAdapter().getItemCount());
        screen.pause().stop().destroy();
    }
}
