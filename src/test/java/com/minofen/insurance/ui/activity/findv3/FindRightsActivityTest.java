package com.minofen.insurance.ui.activity.findv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.Router;
import com.minofen.insurance.R;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindRightsActivityTest {

    /**
     * The V2 rights link shows the level's rights (za-prime/prime-benefit) as tabs side by side in the
     * window above the page they switch; a finger on the second tab shows its description and its points goods.
     */
    @Test
    public void theRightsTabsLieSideBySideAndATapShowsTheTabsRights() throws Exception {
        Screens.startFresco();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://zai.insurant.right.V2");
        FindRightsActivity screen =
                Robolectric.buildActivity(FindRightsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View window = screen.getWindow().getDecorView();
        RecyclerView tabs = screen.findViewById(R.id.rights_tab_list);
        Screens.idleUntil(() -> {
            Screens.layOutOnScreen(window);
            return tabs.getChildCount() == 3;
        });

        assertEquals(3, tabs.getChildCount());
        View third = tabs.getChildAt(2);
        assertEquals("生日礼包", Screens.text(third, R.id.text));
        int[] at = new int[2];
        third.getLocationInWindow(at);
        assertTrue(at[0] + " + " + third.getWidth(), at[0] + third.getWidth() <= 1080 && Screens.top(third) < 1920);
        Screens.tapAtCentre(window, tabs.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("V2会员兑换积分商品享9折", Screens.text(window, R.id.t1));
        View goods = screen.findViewById(R.id.rights_grid);
        assertEquals(View.VISIBLE, goods.getVisibility());
        // the strip heads the page it switches
        Screens.layOutOnScreen(window);
        assertTrue(Screens.top(tabs) + tabs.getHeight() <= Screens.top(goods));
    }
}
