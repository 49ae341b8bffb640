package com.minofen.insurance.minev3.family;

import static com.minofen.testing.Screens.logIn;
import static com.minofen.testing.Screens.row;
import static com.minofen.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.Router;
import com.minofen.insurance.R;
import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FamilyActivityTest {

    private static int members(RecyclerView list) {
        return ((ViewGroup) row(list, 1).findViewById(R.id.tab)).getChildCount();
    }

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void theFamilyPageShowsItsOverviewAndMembersAndTheEyeMasksTheOverview() throws Exception {
        logIn();
        FamilyActivity.secondLaunchFlag = true;

        FamilyActivity activity = Robolectric.buildActivity(FamilyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle);
        long end = System.currentTimeMillis() + 10000;
        while ((list.getAdapter().getItemCount() < 2 || members(list) < 2) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }

        // the protection overview of the family floor (za-mars-api/cmsmy-getMyFloors) comes first
        View overview = row(list, 0);
        assertEquals("3份有效保单", text(overview, R.id.youxiao_baodan));
        assertEquals("2", text(overview, R.id.baozhang_num));
        assertEquals("3,600", text(overview, R.id.baofei));
        assertEquals("150", text(overview, R.id.baoe));
        // then the family floor, one tab per member of za-contacts/api-queryOrAutoCreateFamily
        ViewGroup tabs = row(list, 1).findViewById(R.id.tab);
        assertEquals(2, tabs.getChildCount());
        assertEquals("张三", text(tabs.getChildAt(0), R.id.tab_text));
        assertEquals("李梅", text(tabs.getChildAt(1), R.id.tab_text));
        // and the heads of the two members above the list
        View heads = activity.findViewById(R.id.family_info_headstack);
        assertEquals(View.VISIBLE, heads.findViewById(R.id.image5).getVisibility());
        assertEquals(View.VISIBLE, heads.findViewById(R.id.image4).getVisibility());
        assertEquals(View.INVISIBLE, heads.findViewById(R.id.image3).getVisibility());

        overview.findViewById(R.id.baozong_zonglan_ice).performClick();
        assertEquals("***份有效保单", text(overview, R.id.youxiao_baodan));
        assertEquals("***", text(overview, R.id.baofei));
        assertEquals("***", text(overview, R.id.baoe));
    }

    /**
     * The page, opened by its route, scrolls its header away above the tabs and the list, which takes
     * the page's height (it had ~40 px among some forty fixed views): the overview's figures lie on the
     * 1080x1920 window, each under its label, and 家人保障, tapped where it lies, brings the family floor
     * with both members' tabs up under the tabs.
     */
    @Test
    public void theOverviewAndBothMembersLieOnTheWindow() throws Exception {
        logIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, FamilyActivity.ACTION_URI);
        ActivityController<FamilyActivity> page =
                Robolectric.buildActivity(FamilyActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        try {
            View window = page.get().getWindow().getDecorView();
            RecyclerView list = page.get().findViewById(R.id.recycle);
            Screens.idleUntil(() -> {
                Screens.layOutOnScreen(window);
                return list.getAdapter().getItemCount() >= 2 && Screens.shownTexts(list).contains("3份有效保单");
            });
            for (String figure : new String[] {"3份有效保单", "3,600", "150"}) {
                ArrayList<View> found = new ArrayList<>();
                list.findViewsWithText(found, figure, View.FIND_VIEWS_WITH_TEXT);
                int top = Screens.top(found.get(0));
                assertTrue(figure + " at " + top, top > 0 && top + found.get(0).getHeight() <= 1920);
            }
            String overview = Screens.shownTexts(list.getChildAt(0)).toString();
            assertTrue(overview, overview.contains("年缴保费, 3,600, 元, 家庭保额, 150, 万"));

            Screens.tapAtCentre(window, page.get().findViewById(R.id.pingce));
            Screens.idleUntil(() -> {
                Screens.layOutOnScreen(window);
                View tabs = window.findViewById(R.id.tab);
                return tabs != null && ((ViewGroup) tabs).getChildCount() == 2 && Screens.top(tabs) + tabs.getHeight() <= 1920;
            });
            ViewGroup tabs = window.findViewById(R.id.tab);
            assertEquals("张三", text(tabs.getChildAt(0), R.id.tab_text));
            assertEquals("李梅", text(tabs.getChildAt(1), R.id.tab_text));
            int top = Screens.top(tabs);
            assertTrue("members at " + top, top >= Screens.top(list) && top + tabs.getHeight() <= 1920);
        } finally {
            page.pause().stop().destroy();
        }
    }
}
