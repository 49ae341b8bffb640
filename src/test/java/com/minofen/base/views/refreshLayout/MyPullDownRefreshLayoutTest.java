package com.minofen.base.views.refreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyPullDownRefreshLayoutTest {

    private MyPullDownRefreshLayout layout;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        layout = new MyPullDownRefreshLayout(context);
        layout.addView(new View(context), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        layout.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            @Override
            public void onRefresh() {
                heard.add("refresh");
            }

            @Override
            public void onCancelRefresh() {
                heard.add("cancel");
            }
        });
    }

    /** Drags the content down by the finger distance given (in dp, as the touch slop and the header's height are) and lets go. */
    private void pull(int fingerDistanceDp) {
        int fingerDistance = (int) (fingerDistanceDp * layout.getResources().getDisplayMetrics().density);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 100; y <= 100 + fingerDistance; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100 + fingerDistance, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void aLongPullAsksForDataOnceAndFinishingClosesTheHeader() {
        pull(400);
        assertEquals(1, heard.size());
        assertEquals("refresh", heard.get(0));
        assertEquals(true, layout.isRefreshing());

        layout.finishRefreshNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void aShortPullIsReportedAsCancelledAndAsksForNothing() {
        pull(60);
        assertEquals(1, heard.size());
        assertEquals("cancel", heard.get(0));
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void aPullDraggedBackBelowTheRefreshPointIsReportedAsCancelled() {
        float density = layout.getResources().getDisplayMetrics().density;
        int far = (int) (400 * density);
        int near = (int) (60 * density);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 100; y <= 100 + far; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        for (int y = 100 + far; y >= 100 + near; y -= 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100 + near, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(1, heard.size());
        assertEquals("cancel", heard.get(0));
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void anEarlierFinishDoesNotEndALaterRefresh() {
        // Attached, so that the layout's delayed posts run.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        pull(400);
        layout.finishRefresh();
        layout.finishRefreshNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        pull(400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(2, heard.size());
        assertEquals(true, layout.isRefreshing());
    }
}
