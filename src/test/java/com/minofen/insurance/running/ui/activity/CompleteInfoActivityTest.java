package com.minofen.insurance.running.ui.activity;

import static com.minofen.testing.Screens.layOutOnScreen;
import static com.minofen.testing.Screens.shownTexts;
import static com.minofen.testing.Screens.tapAtCentre;
import static com.minofen.testing.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.minofen.base.manager.AppRouter;
import com.minofen.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CompleteInfoActivityTest {

    /**
     * The run's personal details (zaapp://complete.personal.weight.height, which the run home opens before a first
     * run) ask one thing a page, on the screen: the sex (男 / 女 under the question), then the height on its wheel,
     * then the weight, each page's button beneath and tapped where it lies.
     */
    @Test
    public void theDetailsAskTheSexThenTheHeightThenTheWeight() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        new AppRouter().navigate(from, CompleteInfoActivity.ACTION_URI, new Bundle());
        CompleteInfoActivity details = Robolectric.buildActivity(CompleteInfoActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View window = details.getWindow().getDecorView();
        layOutOnScreen(window);
        assertTrue(shownTexts(window).toString(), shownTexts(window).containsAll(Arrays.asList("1/3", "请选择您的性别", "男", "女", "下一步")));
        View next = details.findViewById(R.id.tv_operate);
        assertTrue(top(details.findViewById(R.id.ll_man)) < top(next) && top(next) + next.getHeight() <= 1920);

        tapAtCentre(window, details.findViewById(R.id.ll_man));
        tapAtCentre(window, next);
        shadowOf(Looper.getMainLooper()).idle();
        layOutOnScreen(window);
        View height = details.findViewById(R.id.height_wheel_view);
        assertTrue(shownTexts(window).containsAll(Arrays.asList("2/3", "请选择您的身高", "下一步")));
        assertTrue(height.getHeight() > 0 && top(height) + height.getHeight() <= top(next));
        assertEquals(View.GONE, details.findViewById(R.id.gender_layout).getVisibility());

        tapAtCentre(window, next);
        shadowOf(Looper.getMainLooper()).idle();
        layOutOnScreen(window);
        assertTrue(shownTexts(window).containsAll(Arrays.asList("3/3", "请选择您的体重", "开始跑步")));
        View weight = details.findViewById(R.id.weight_wheel_view);
        assertTrue(weight.getHeight() > 0 && top(next) + next.getHeight() <= 1920);
    }

    /**
     * Once the location is allowed, 开始跑步 on the last page starts the countdown to the run; back
     * pressed while it runs leaves the screen where it is, so the countdown still leads to the run.
     */
    @Test
    public void backDuringTheCountdownKeepsTheScreen() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        shadowOf(from.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        new AppRouter().navigate(from, CompleteInfoActivity.ACTION_URI, new Bundle());
        CompleteInfoActivity details = Robolectric.buildActivity(CompleteInfoActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View window = details.getWindow().getDecorView();
        layOutOnScreen(window);
        tapAtCentre(window, details.findViewById(R.id.ll_man));
        View next = details.findViewById(R.id.tv_operate);
        for (int page = 1; page <= 2; page++) {
            tapAtCentre(window, next);
            shadowOf(Looper.getMainLooper()).idle();
            layOutOnScreen(window);
        }
        tapAtCentre(window, next);
        // back as soon as the countdown shows, before it can run to its end
        for (int task = 0; task < 100 && details.mCountDownView.getVisibility() != View.VISIBLE; task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(View.VISIBLE, details.mCountDownView.getVisibility());

        details.onBackPressed();

        assertFalse(details.isFinishing());
    }
}
