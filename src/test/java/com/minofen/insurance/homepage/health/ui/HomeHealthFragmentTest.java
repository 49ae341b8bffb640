package com.minofen.insurance.homepage.health.ui;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;


import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.encouragegold.ui.EncourageGoldActivity;
import com.minofen.insurance.homepage.HomeHostFragment;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.testing.Screens;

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

    /** A pull-down while the next page still loads shows page 1 alone: the next page's late answer is dropped. */
    @Test
    public void aPullDownWhileTheNextPageLoadsShowsPageOneAlone() throws Exception {
        ActivityController<AppCompatActivity> controller =
                Robolectric.buildActivity(AppCompatActivity.class).create().start().resume();
        AppCompatActivity activity = controller.get();
        activity.setTheme(R.style.AppTheme);
        HomeHealthFragment health = new HomeHealthFragment();
        health.setUserVisibleHint(true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, health).commitNow();
        List<Object> items = ReflectionHelpers.getField(health, "items");
        waitFor(health);
        // the list's end is reached (the next page is asked for), then a pull-down asks for page 1 before it answers
        ReflectionHelpers.callInstanceMethod(health, "loadMore");
        MyPullDownRefreshLayout.PullDownListener pull =
                ReflectionHelpers.getField(health.refreshLayout, "dataRequestListener");
        pull.onRefresh();
        waitFor(health);
        long end = System.currentTimeMillis() + 2000;
        Screens.idleUntil(() -> items.size() != 1 || System.currentTimeMillis() > end);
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

    /**
     * The home tab's 健康, tapped where it lies in the tab strip, shows the health page: its list (in the pull-to-refresh
     * layout) fills the page down to the main tabs, and 健康头条, 更多服务 and the CMS tools lie on the screen inside it.
     */
    @Test
    public void theHealthTabsListFillsThePageWithTheHeadlineServicesAndTools() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeHostFragment home = Screens.homeTab(main, "健康");
        View window = main.getWindow().getDecorView();
        HomeHostFragment host = home;
        // the tab switch lands on a later idle: wait until the health page lies in the window
        Screens.idleUntil(() -> {
            Screens.layOutOnScreen(window);
            HomeHealthFragment health = Screens.shown(host, HomeHealthFragment.class);
            return health != null && ReflectionHelpers.getField(health, "headerComponent") != null
                    && ((HealthHeaderComponent) ReflectionHelpers.getField(health, "headerComponent")).toolsComponent.getAdapter().getItemCount() == 3
                    && Screens.inside(window, health.getView());
        });
        HomeHealthFragment health = Screens.shown(home, HomeHealthFragment.class);
        View page = health.getView();
        RecyclerView list = health.recyclerView;
        assertEquals(Screens.top(page) + page.getHeight(), Screens.top(list) + list.getHeight());
        HealthHeaderComponent header = ReflectionHelpers.getField(health, "headerComponent");
        ToolsComponent tools = header.toolsComponent;
        TextView tool = tools.getChildAt(0).findViewById(R.id.title_item);
        for (TextView shown : new TextView[] {header.headLineComponent.titleText, header.moreServiceComponent.titleText, tool}) {
            assertTrue(shown.getText() + " at " + Screens.top(shown), shown.getHeight() > 0 && Screens.top(shown) >= Screens.top(list)
                    && Screens.top(shown) + shown.getHeight() <= Screens.top(list) + list.getHeight());
        }
        assertEquals("健康头条", header.headLineComponent.titleText.getText().toString());
        assertEquals("更多服务", header.moreServiceComponent.titleText.getText().toString());
        assertEquals("健康福利", tool.getText().toString());
    }

    /** On the health tab the gold card's 去赚钱 (the stand-in's banner), tapped where it lies, opens the health-money page. */
    @Test
    public void theGoldCardsEarnButtonOpensTheHealthMoneyPage() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View window = main.getWindow().getDecorView();
        HomeHostFragment home = Screens.homeTab(main, "健康");
        TextView[] earn = new TextView[1];
        Screens.idleUntil(() -> {
            Screens.layOutOnScreen(window);
            HomeHealthFragment health = Screens.shown(home, HomeHealthFragment.class);
            HealthHeaderComponent header = health == null ? null : ReflectionHelpers.getField(health, "headerComponent");
            earn[0] = header == null ? null : header.goldComponent.butttonItem;
            return earn[0] != null && "去赚钱".contentEquals(earn[0].getText()) && Screens.inside(window, earn[0]);
        });
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the screens that the app started on its way up
        }

        Screens.tapAtCentre(window, earn[0]);

        Intent next = Screens.nextStarted(main);
        assertEquals(EncourageGoldActivity.class.getName(), next == null ? "nothing started" : next.getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    private static void waitFor(HomeHealthFragment health) throws Exception {
        idleWhile(() -> (boolean) ReflectionHelpers.getField(health, "isLoading"));
    }
}
