package com.minofen.insurance.encouragegold.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Leaving the encourage-gold screen before signing in shows a reminder once, and the time it was
 * shown keeps further reminders away for 72 hours.
 */
@RunWith(RobolectricTestRunner.class)
public class EncourageGoldActivityTest {

    @Test
    public void aLeaveReminderIsNotShownAgainRightAway() throws Exception {
        EncourageGoldActivity activity = Robolectric.buildActivity(EncourageGoldActivity.class).setup().get();
        // the backend's sign-in data: not signed in today
        long end = System.currentTimeMillis() + 10000;
        while (activity.signInComponent.isSignFinished() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(activity.signInComponent.isSignFinished());

        activity.showLeaveDialog();

        assertTrue(activity.isRecentlyLeft());
    }
}
