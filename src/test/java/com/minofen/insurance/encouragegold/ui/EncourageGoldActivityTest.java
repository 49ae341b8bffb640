package com.minofen.insurance.encouragegold.ui;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
        idleWhile(() -> activity.signInComponent.isSignFinished());
        assertFalse(activity.signInComponent.isSignFinished());

        activity.showLeaveDialog();

        assertTrue(activity.isRecentlyLeft());
    }
}
