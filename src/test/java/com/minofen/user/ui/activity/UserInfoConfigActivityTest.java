package com.minofen.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.base.manager.Router;
import com.minofen.testing.Screens;
import com.minofen.user.R;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UserInfoConfigActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    /**
     * The profile (zaapp://zai.user.info.center) with the account of za-clare/app/user/getAccountInfo
     * reads each value beside its label in one scrolling column (some seventy views stood in one
     * unscrolled column, the rows from 邮箱 on 0 px high at the window's bottom, values apart from their
     * labels); scrolled down, 微信绑定 ... 退出登录 lie on the window and 设置, tapped there, opens the settings.
     */
    @Test
    public void eachValueReadsBesideItsLabelAndTheLastRowsAreReached() throws Exception {
        Screens.logIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, UserInfoConfigActivity.ACTION_URI);
        ActivityController<UserInfoConfigActivity> page =
                Robolectric.buildActivity(UserInfoConfigActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        try {
            View window = page.get().getWindow().getDecorView();
            Screens.idleUntil(() -> "王芳".equals(Screens.text(window, R.id.uc_name)));
            Screens.layOutOnScreen(window);
            String[] labels = {"姓名", "手机号", "实名认证"};
            int[] values = {R.id.uc_name, R.id.uc_phone_no, R.id.real_name_authentication_vaule};
            String[] shown = {"王芳", "138****5678", "信息待完善"};
            for (int i = 0; i < labels.length; i++) {
                assertEquals(shown[i], Screens.text(window, values[i]));
                assertBeside(window, labels[i], window.findViewById(values[i]));
            }

            ViewGroup panel = page.get().findViewById(R.id.scroll_view_panel);
            panel.scrollTo(0, panel.getChildAt(0).getHeight());
            Screens.layOutOnScreen(window);
            assertBeside(window, "微信绑定", window.findViewById(R.id.wx_bind_state_o));
            for (String row : new String[] {"邮箱", "修改密码", "收货地址", "设置", "退出登录"}) {
                assertTrue(row, Screens.shownTexts(panel).contains(row));
            }
            Screens.tapAtCentre(window, window.findViewById(R.id.uc_setting_group));
            assertEquals("com.minofen.insurance.ui.activity.SetUpActivity",
                    Screens.nextStarted(page.get()).getComponent().getClassName());
        } finally {
            page.pause().stop().destroy();
        }
    }

    /** The value stands in its label's row, right of it, both inside the window. */
    private static void assertBeside(View window, String label, View value) {
        ArrayList<View> found = new ArrayList<>();
        window.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        View name = found.get(0);
        int[] at = new int[2];
        int[] valueAt = new int[2];
        name.getLocationInWindow(at);
        value.getLocationInWindow(valueAt);
        int middle = valueAt[1] + value.getHeight() / 2;
        assertTrue(label + " at " + at[1] + ", its value at " + valueAt[1], value.getHeight() > 0
                && middle > at[1] && middle < at[1] + name.getHeight() && valueAt[0] >= at[0] + name.getWidth()
                && at[1] > 0 && at[1] + name.getHeight() <= 1920 && valueAt[0] + value.getWidth() <= 1080);
    }
}
