package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyUnloginActivityTest {

    /** Logged out, the mine page shows the menu rows of the backend's answer beside 登录, and a row tapped where it lies opens its link. */
    @Test
    public void theLoggedOutPageShowsTheMenuRowsOfTheAnswer() throws Exception {
        UserManager.getInstance().clearUserData();
        MyUnloginActivity page = Robolectric.buildActivity(MyUnloginActivity.class).setup().get();
        View window = page.getWindow().getDecorView();
        Screens.idleUntil(() -> "智能客服".equals(Screens.text(window, R.id.tv_intelligent_kefu)));
        Screens.layOutOnScreen(window);

        assertTrue(Screens.shownTexts(window).toString(),
                Screens.shownTexts(window).containsAll(Arrays.asList("查询保单", "理赔申请", "智能客服", "登录", "微信登录")));
        TextView kefu = window.findViewById(R.id.tv_intelligent_kefu);
        assertTrue(Screens.top(kefu) > 0 && Screens.top(kefu) + kefu.getHeight() <= 1920);
        assertTrue(Screens.top(window.findViewById(R.id.tv_register)) + 48 <= 1920);
        Screens.tapAtCentre(window, kefu);
        Intent opened = Screens.nextStarted(page);
        assertEquals("zaapp://zai.call.center", opened.getStringExtra("oriurl"));
    }
}
