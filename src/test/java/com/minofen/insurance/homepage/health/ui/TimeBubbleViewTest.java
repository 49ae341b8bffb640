package com.minofen.insurance.homepage.health.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeBubbleViewTest {

    /** A time bubble laid out at 300x120 px in its parent takes that size (it measured its text alone, unbounded). */
    @Test
    public void aTimeBubbleTakesTheSizeItsParentGivesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimeBubbleView bubble = new TimeBubbleView(activity, null);
        TextView time = new TextView(activity);
        time.setText("08:00");
        bubble.addView(time);
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(bubble, new FrameLayout.LayoutParams(300, 120));
        activity.setContentView(parent);
        Screens.layOutOnScreen(activity.getWindow().getDecorView());

        assertEquals(300, bubble.getWidth());
        assertEquals(120, bubble.getHeight());
    }
}
