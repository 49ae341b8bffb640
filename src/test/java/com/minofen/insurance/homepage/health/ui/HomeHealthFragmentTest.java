package com.minofen.insurance.homepage.health.ui;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The home tab's health page lists the health articles (za-dm-news getArticleListAndTopicV9). */
@RunWith(RobolectricTestRunner.class)
public class HomeHealthFragmentTest {

    @Test
    public void aPullDownShowsTheFirstPageAgain() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).create().start().resume();
        AppCompatActivity activity = controller.get();
        activity.setTheme(R.style.AppTheme);
        HomeHealthFragment health = new HomeHealthFragment();
        health.setUserVisibleHint(true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, health).commitNow();
        assertNotNull(health);
        // the backend's page holds one article and says a next page follows
        List<Object> items = ReflectionHelpers.getField(health, "items");
        waitFor(health);
        assertEquals(1, items.size());
        MyPullDownRefreshLayout.PullDownListener pull = ReflectionHelpers.getField(health.refreshLayout, "dataRequestListener");
        pull.onRefresh();
        waitFor(health);
        controller.pause().stop().destroy();
        assertEquals(1, items.size());
    }

    /** Laid out, the health tab's tools row shows the tools of the backend's CMS answer with their action texts. */
    @Test
    public void theToolsRowShowsTheCmsTools() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        activity.setTheme(R.style.AppTheme);
        HomeHealthFragment health = new HomeHealthFragment();
        health.setUserVisibleHint(true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, health).commitNow();
        HealthHeaderComponent header = ReflectionHelpers.getField(health, "headerComponent");
        ToolsComponent tools = header.toolsComponent;
        // the built-in list holds four tools; the backend's CMS answer three
        idleWhile(() -> tools.getAdapter().getItemCount() != 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, tools.getChildCount());
        assertEquals("去看看", ((TextView) tools.getChildAt(0).findViewById(R.id.action_item)).getText().toString());
        controller.pause().stop().destroy();
    }

    private static void waitFor(HomeHealthFragment health) throws Exception {
        idleWhile(() -> (boolean) ReflectionHelpers.getField(health, "isLoading"));
    }
}
