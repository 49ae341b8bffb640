package com.minofen.insurance.ui.activity.findv4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.Router;
import com.minofen.insurance.R;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MarketCenterActivityTest {

    /**
     * The activity centre lists the activities that the backend returns (za-prime/prime-activity-list)
     * with how long each still runs; a finger on an activity's picture opens its page.
     */
    @Test
    public void listsTheActivitiesAndOpensTheOneTapped() throws Exception {
        Screens.startFresco();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, MarketCenterActivity.ACTION_URI);
        ActivityController<MarketCenterActivity> screen =
                Robolectric.buildActivity(MarketCenterActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        View window = screen.get().getWindow().getDecorView();
        Screens.idleUntil(() -> {
            Screens.layOutOnScreen(window);
            return Screens.shownTexts(window).contains("活动已结束");
        });

        assertTrue(Screens.shownTexts(window).toString(),
                Screens.shownTexts(window).containsAll(Arrays.asList("活动中心", "仅剩3天", "活动已结束")));
        RecyclerView list = screen.get().findViewById(R.id.recycler_view);
        Rect picture = new Rect();
        assertTrue(list.getChildAt(0).findViewById(R.id.image_view).getGlobalVisibleRect(picture));
        Screens.tap(window, picture.centerX(), picture.centerY());
        Intent next = Screens.nextStarted(screen.get());
        assertEquals(ZAMemberCenterActivity.class.getName(), next.getComponent().getClassName());
        screen.pause().stop().destroy();
    }
}
