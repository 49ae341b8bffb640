package com.minofen.policy.list.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.minofen.base.manager.AppRouter;
import com.minofen.policy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ElectronicPolicyResultActivityTest {

    /** The email result opened by its route (zaapp://zai.policy.electronic.result) closes from its retry button. */
    @Test
    public void theFailedEmailResultClosesOnRetry() {
        Activity from = Robolectric.setupActivity(Activity.class);
        Bundle failed = new Bundle();
        failed.putBoolean("RESULT", false);
        new AppRouter().navigate(from, ElectronicPolicyResultActivity.ACTION_URI, failed);
        ElectronicPolicyResultActivity result = Robolectric.buildActivity(ElectronicPolicyResultActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        result.findViewById(R.id.btn_resend).performClick();

        assertTrue(result.isFinishing());
    }
}
