package com.minofen.insurance.homepage.property.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.minofen.insurance.R;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WealthGuessSharesUpDownProgressTest {

    /** A 600 px wide bar in the window, as the shares card lays it out. */
    private static WealthGuessSharesUpDownProgress laidOutBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WealthGuessSharesUpDownProgress bar = new WealthGuessSharesUpDownProgress(activity);
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(bar, new FrameLayout.LayoutParams(600, 36));
        activity.setContentView(parent);
        Screens.layOutOnScreen(activity.getWindow().getDecorView());
        return bar;
    }

    /** A new bar, once laid out, is split at its half (its rising part stayed 0 px wide, the bar all falling). */
    @Test
    public void aNewBarIsSplitAtItsHalf() {
        WealthGuessSharesUpDownProgress bar = laidOutBar();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.layOutOnScreen(bar.getRootView());

        assertEquals(300, bar.findViewById(R.id.tv_l).getWidth());
        assertEquals(300, bar.findViewById(R.id.tv_r).getLeft());
    }

    /** An up rate of 63 % set on a laid-out bar gives the rising part 378 px and the falling part the rest (its layout threw). */
    @Test
    public void aLaidOutBarIsSplitAtTheUpRate() {
        WealthGuessSharesUpDownProgress bar = laidOutBar();
        bar.setProgress(0.63f);
        Screens.layOutOnScreen(bar.getRootView());

        assertEquals(378, bar.findViewById(R.id.tv_l).getWidth());
        View falling = bar.findViewById(R.id.tv_r);
        assertEquals(378, falling.getLeft());
        assertEquals(222, falling.getWidth());
    }
}
