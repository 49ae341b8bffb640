package com.minofen.reactnative.module.video.exoplayer;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AspectRatioFrameLayoutTest {

    private static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    @Test
    public void keepsTheRatioOnTheSideThatTheModeLetsGo() {
        AspectRatioFrameLayout layout = new AspectRatioFrameLayout(ApplicationProvider.getApplicationContext());
        layout.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        layout.setAspectRatio(4f);
        layout.measure(exactly(1000), exactly(600));
        assertEquals(1000, layout.getMeasuredWidth());
        assertEquals(250, layout.getMeasuredHeight());

        // fit: a 1000 x 200 box holds a 4:1 view of 800 x 200
        layout.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        layout.measure(exactly(1000), exactly(200));
        assertEquals(800, layout.getMeasuredWidth());
        assertEquals(200, layout.getMeasuredHeight());
    }
}
