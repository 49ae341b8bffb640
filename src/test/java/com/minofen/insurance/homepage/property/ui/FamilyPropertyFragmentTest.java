package com.minofen.insurance.homepage.property.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.HomeHostFragment;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.testing.Screens;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FamilyPropertyFragmentTest {

    /**
     * The home tab's 家财 (tapped where it lies once 财富 is chosen and the strip has moved it onto the screen) asks
     * the CMS for its recommended policies and its services and shows both lists, two rows each, on the screen in its
     * scrolling page (the components stood beside an empty content column: the tab asked nothing and showed only
     * 查看更多).
     */
    @Test
    public void theFamilyTabAsksForItsPoliciesAndServicesAndShowsThem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeHostFragment home = Screens.homeTab(main, "财富");
        HomeHostFragment host = home;
        TabLayout tabs = home.getView().findViewById(R.id.tab_layout);
        View window = main.getWindow().getDecorView();
        View familyTab = null;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (Screens.shownTexts(tabs.getTabAt(i).view).contains("家财")) {
                familyTab = tabs.getTabAt(i).view;
            }
        }
        View shownTab = familyTab;
        Screens.idleUntil(() -> {
            Screens.layOutOnScreen(window);
            int[] at = new int[2];
            shownTab.getLocationInWindow(at);
            return at[0] >= 0 && at[0] + shownTab.getWidth() <= 1080;
        });
        int from = Screens.requestsSince(0).size();
        Screens.tapAtCentre(window, familyTab);
        Screens.idleUntil(() -> {
            FamilyPropertyFragment family = Screens.shown(host, FamilyPropertyFragment.class);
            if (family == null) {
                return false;
            }
            Screens.layOutOnScreen(window);
            List<String> texts = Screens.shownTexts(family.getView());
            return texts.contains("住家意外险") && texts.contains("管道疏通");
        });
        Screens.layOutOnScreen(window);
        FamilyPropertyFragment family = Screens.shown(home, FamilyPropertyFragment.class);
        assertTrue(Collections.frequency(Screens.requestsSince(from), "POST za-mars-api/cmsmy-getResourceByCode") >= 2);
        View page = family.getView();
        int bottom = Screens.top(page) + page.getHeight();
        RecyclerView policies = family.recommendComponent.findViewById(R.id.recycle);
        RecyclerView services = family.familyServiceComponent.findViewById(R.id.recyclerView);
        for (RecyclerView list : new RecyclerView[] {policies, services}) {
            assertEquals(2, list.getChildCount());
            for (int i = 0; i < 2; i++) {
                View row = list.getChildAt(i);
                assertTrue(Screens.top(row) + " " + row.getHeight(), row.getHeight() > 0 && Screens.top(row) >= Screens.top(page)
                        && Screens.top(row) + row.getHeight() <= bottom);
            }
        }
        assertEquals(Arrays.asList("房屋及室内财产保障", "家庭财产险", "100万", "最高保额", "家人居家意外保障", "住家意外险", "50万", "最高保额"),
                Screens.shownTexts(policies));
        assertEquals(Arrays.asList("上门检修", "预约", "家电维修", "两小时上门", "预约", "管道疏通"), Screens.shownTexts(services));
    }
}
