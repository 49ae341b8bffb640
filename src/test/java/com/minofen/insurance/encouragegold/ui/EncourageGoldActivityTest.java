package com.minofen.insurance.encouragegold.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncourageGoldActivityTest {

    @Test
    public void backAfterTheLeaveReminderLeavesWithin72Hours() throws Exception {
        EncourageGoldActivity activity = Robolectric.buildActivity(EncourageGoldActivity.class).setup().get();
        // the backend's sign info (za-health-activity getUserSignInfo): not signed in today
        long end = System.currentTimeMillis() + 10000;
        while (activity.signInComponent.isSignFinished() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(activity.signInComponent.isSignFinished());
        // the first back shows the sign reminder and records when; the next one within 72 hours leaves
        activity.showLeaveDialog();
        assertTrue(activity.isRecentlyLeft());
    }
}
