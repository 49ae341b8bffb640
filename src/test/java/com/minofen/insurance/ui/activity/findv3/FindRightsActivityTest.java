package com.minofen.insurance.ui.activity.findv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.minofen.base.manager.Router;
import com.minofen.base.utils.CheckUtils;
import com.minofen.insurance.R;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FindRightsActivityTest {

    /**
     * The V2 rights link shows the level's rights (za-prime/prime-benefit) as tabs side by side in the
     * window above the page they switch; a finger on the second tab shows its description and its points goods.
     */
    @Test
    public void theRightsTabsLieSideBySideAndATapShowsTheTabsRights() throws Exception {
        FindRightsActivity screen = openV2Rights();
        View window = screen.getWindow().getDecorView();
        RecyclerView tabs = screen.findViewById(R.id.rights_tab_list);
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
        // the strip heads the page it switches, the chosen right's description under it, then its goods
        Screens.layOutOnScreen(window);
        View desc = screen.findViewById(R.id.t1);
        assertTrue(Screens.top(tabs) + tabs.getHeight() <= Screens.top(desc));
        assertTrue(Screens.top(desc) + desc.getHeight() <= Screens.top(goods));
    }

    private static FindRightsActivity openV2Rights() throws Exception {
        Screens.startFresco();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://zai.insurant.right.V2");
        FindRightsActivity screen =
                Robolectric.buildActivity(FindRightsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView tabs = screen.findViewById(R.id.rights_tab_list);
        Screens.idleUntil(() -> {
            Screens.layOutOnScreen(screen.getWindow().getDecorView());
            // the backend's answer in: its first tab chosen
            return tabs.getChildCount() == 3 && Screens.text(screen.getWindow().getDecorView(), R.id.t1).length() > 0;
        });
        return screen;
    }

    /** A finger on the 生日礼包 tab (type 3) shows its gift, 生日红包, then its price 10元, with its 立即领取 below. */
    @Test
    public void theBirthdayTabShowsItsGift() throws Exception {
        FindRightsActivity screen = openV2Rights();
        View window = screen.getWindow().getDecorView();
        Screens.tapAtCentre(window, ((RecyclerView) screen.findViewById(R.id.rights_tab_list)).getChildAt(2));
        shadowOf(Looper.getMainLooper()).idle();
        Screens.layOutOnScreen(window);
        List<String> shown = Screens.shownTexts(window);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("生日红包", "立即领取")));
        View row = ((RecyclerView) screen.findViewById(R.id.rights4_list)).getChildAt(0);
        View name = row.findViewById(R.id.name);
        assertEquals("10元", Screens.text(row, R.id.title));
        assertTrue(Screens.top(name) + name.getHeight() <= Screens.top(row.findViewById(R.id.title)));
        assertTrue(Screens.top(row.findViewById(R.id.title)) < Screens.top(row.findViewById(R.id.btn)));
    }

    /** With notifications off the tip shows with its 关闭; a finger on 关闭 takes both away. */
    @Test
    public void closingTheNotificationTipTakesItsCloseAway() throws Exception {
        NotificationManager notifications = ApplicationProvider.getApplicationContext().getSystemService(NotificationManager.class);
        shadowOf(notifications).setNotificationsEnabled(false);
        CheckUtils.notificationTipClosed = false;
        try {
            FindRightsActivity screen = openV2Rights();
            View window = screen.getWindow().getDecorView();
            assertTrue(Screens.shownTexts(window).containsAll(Arrays.asList("开启通知", "关闭")));
            Screens.tapAtCentre(window, screen.findViewById(R.id.notification_close));
            shadowOf(Looper.getMainLooper()).idle();
            Screens.layOutOnScreen(window);
            List<String> shown = Screens.shownTexts(window);
            assertFalse(shown.toString(), shown.contains("开启通知") || shown.contains("关闭"));
        } finally {
            CheckUtils.notificationTipClosed = false;
        }
    }
}
