package com.minofen.insurance.weightscale.ui;

import static com.minofen.testing.Screens.logIn;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.manager.AppRouter;
import com.minofen.insurance.R;
import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WsMainActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    /** Opens the dashboard by its link, logged in, and waits for its answers. */
    private static WsMainActivity open() throws Exception {
        logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new AppRouter().navigate(from, "zaapp://ws.main");
        Intent intent = shadowOf(from).getNextStartedActivity();
        WsMainActivity activity = Robolectric.buildActivity(WsMainActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return activity;
    }

    /** The dashboard draws its member heads: the relation icons it decodes as bitmaps are pictures, not XML shapes. */
    @Test
    public void theDashboardDrawsTheMembersHeads() throws Exception {
        WsMainActivity activity = open();

        View window = activity.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        View heads = activity.findViewById(R.id.img_switch_view);
        assertTrue(heads.getWidth() > 0 && heads.getHeight() > 0);
        // WsHeadSwitchView.onDraw decodes each member's relation icon (BitmapFactory.decodeResource)
        window.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
    }

    /** The member heads take a fixed height (the switcher takes all it is offered), so the weight shows in the window under them. */
    @Test
    public void theWeightShowsInTheWindowUnderTheMembersHeads() throws Exception {
        WsMainActivity activity = open();

        View window = activity.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        TextView weight = activity.findViewById(R.id.tv_weight_integer);
        assertTrue(weight.isShown() && weight.getHeight() > 0 && Screens.top(weight) + weight.getHeight() <= 1920);
    }

    /** A running goal (status 3) shows its detail: the goal weight and both progress bars with height, on screen once scrolled to. */
    @Test
    public void aRunningGoalShowsItsProgressBars() throws Exception {
        WsMainActivity activity = open();

        View window = activity.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        View goal = activity.findViewById(R.id.view_goal_result);
        activity.findViewById(R.id.scroll_view).scrollTo(0, goal.getTop());
        Screens.layOutOnScreen(window);
        assertTrue(goal.isShown());
        assertTrue(Screens.shownTexts(goal).contains("60.0"));
        for (int id : new int[] {R.id.time_progress_bar, R.id.weight_progress_bar}) {
            View bar = goal.findViewById(id);
            assertTrue(bar.isShown() && bar.getHeight() > 0 && bar.getWidth() > 0);
            assertTrue(Screens.top(bar) >= 0 && Screens.top(bar) + bar.getHeight() <= 1920);
        }
    }
}
