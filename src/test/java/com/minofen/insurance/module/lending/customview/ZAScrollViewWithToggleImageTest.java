package com.minofen.insurance.module.lending.customview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZAScrollViewWithToggleImageTest {

    @Test
    public void scrollingToTheEndAndBackTellsTheListenerBottomThenTop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZAScrollViewWithToggleImage scrollView = new ZAScrollViewWithToggleImage(activity);
        LinearLayout content = new LinearLayout(activity);
        content.addView(new View(activity), new LinearLayout.LayoutParams(100, 1000));
        scrollView.addView(content);
        // MainFragment sets its floating image before the first layout, which sizes the toggle's moves.
        scrollView.setToggleView(new View(activity));
        final List<String> events = new ArrayList<>();
        scrollView.setScrollStateChangeListenter(new ZAScrollView.ScrollStateListener() {
            @Override
            public void onTop() {
                events.add("top");
            }

            @Override
            public void onBottom() {
                events.add("bottom");
            }
        });
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        scrollView.layout(0, 0, 100, 300);

        scrollView.scrollTo(0, 300);
        scrollView.scrollTo(0, 700);
        scrollView.scrollTo(0, 0);

        assertEquals("[bottom, top]", events.toString());
    }

    @Test
    public void layingOutWithoutAToggleViewDoesNotCrash() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZAScrollViewWithToggleImage scrollView = new ZAScrollViewWithToggleImage(activity);
        scrollView.addView(new LinearLayout(activity));

        scrollView.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        scrollView.layout(0, 0, 100, 300);

        assertEquals(300, scrollView.getHeight());
    }
}
