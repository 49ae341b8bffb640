package com.minofen.insurance.homepage.health.ui;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.minofen.base.utils.PreferenceCache;
import com.minofen.insurance.homepage.health.data.CmBubbleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A bubble tap asks for notifications on the first tap only, and marks that in the preferences
 * as the flag (a boolean) that later taps read.
 */
@RunWith(RobolectricTestRunner.class)
public class BubbleContainerTest {

    @Test
    public void aSecondBubbleTapReadsTheFirstTapsFlag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BubbleContainer bubbles = new BubbleContainer(activity, null);
        CmBubbleInfo info = new CmBubbleInfo();
        info.recordId = 7;
        info.taskId = 3;

        bubbles.onBubbleClicked(new View(activity), info, 0);
        bubbles.onBubbleClicked(new View(activity), info, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(PreferenceCache.instance.getBoolean("eg_bubble_first_click", true));
    }
}
