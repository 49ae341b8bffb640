package com.minofen.policy.claim.ui;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;


import com.minofen.policy.R;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class ClaimCategoryActivityTest {

    @Test
    public void onlyTheHealthCarAndOtherClaimEntriesOfTheBackendAreShownOnTop() throws Exception {
        Screens.startFresco();
        ClaimCategoryActivity activity = Robolectric.buildActivity(ClaimCategoryActivity.class).setup().get();
        View third = activity.findViewById(R.id.top_ll_three);

        // the three default entries show first; the backend's answer holds two claim entries and
        // a promotion, which the top row leaves out
        idleWhile(() -> third.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_ll_one).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_ll_two).getVisibility());
        assertEquals(View.GONE, third.getVisibility());
        assertTrue(LocalBackend.start().requests().contains("POST za-mars-api/cmsmy-getResourceByCode"));
    }
}
