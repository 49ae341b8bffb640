package com.minofen.policy.claim.ui;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.AppRouter;
import com.minofen.policy.R;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class ClaimServiceHomePageActivityTest {

    @Test
    public void theClaimApplicationRouteShowsTheClaimEntriesAndTheClaimMenuOfTheBackend() throws Exception {
        Screens.startFresco();
        // the claim entry route that the claim lists and results open, through the app's router
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new AppRouter().navigate(from, "zaapp://zai.claimapplication");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ClaimServiceHomePageActivity.class.getName(), intent.getComponent().getClassName());
        ClaimServiceHomePageActivity activity = Robolectric.buildActivity(ClaimServiceHomePageActivity.class, intent).setup().get();

        idleWhile(() -> (activity.categoryAdapter.getItemCount() == 0 || activity.menuAdapter.getItemCount() == 0));

        // the apply entrance's two entries, one row each, the second without a description
        assertEquals(2, activity.categoryAdapter.getItemCount());
        RecyclerView.ViewHolder row = activity.categoryAdapter.onCreateViewHolder(activity.claimCatagoryRecycle, 0);
        activity.categoryAdapter.onBindViewHolder(row, 0);
        assertEquals("医疗险理赔", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        activity.categoryAdapter.onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.subTitle).getVisibility());
        // the base entrance's three claim kinds as menu tiles
        assertEquals(3, activity.menuAdapter.getItemCount());
        RecyclerView.ViewHolder tile = activity.menuAdapter.onCreateViewHolder(activity.claimMenuRecycle,
                activity.menuAdapter.getItemViewType(1));
        activity.menuAdapter.onBindViewHolder(tile, 1);
        assertEquals("退运险理赔", ((TextView) tile.itemView.findViewById(R.id.insurance)).getText().toString());
        // no request serves the case and class articles or the recommendations: their sections stay hidden
        assertEquals(View.GONE, activity.layout_claim_service_claim_case.getVisibility());
        assertEquals(View.GONE, activity.layout_claim_service_ins_rec.getVisibility());
        assertTrue(LocalBackend.start().requests().contains("POST za-insurance-clover/v1/app/claim/apply/entrance"));
    }
}
