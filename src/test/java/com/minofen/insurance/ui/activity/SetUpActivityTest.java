package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.utils.AppEnv;
import com.minofen.insurance.R;
import com.minofen.testing.Screens;
import com.minofen.user.devicemanager.activity.DeviceListActivity;
import com.minofen.user.gesture.ui.OperationGestureActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetUpActivityTest {

    /** The settings link opens SetUp with its rows' texts (its switch decodes its track as a bitmap). */
    @Test
    public void theSetUpLinkShowsItsTexts() {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, SetUpActivity.ACTION_URI);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(SetUpActivity.class.getName(), started.getComponent().getClassName());
        Activity setUp = Robolectric.buildActivity(SetUpActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        StringBuilder texts = new StringBuilder();
        collect(setUp.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.indexOf("未绑定") >= 0);
    }

    /** The device manager row shows its word and opens the devices when tapped where it lies. */
    @Test
    public void theDeviceManagerRowIsTappedWhereItLies() {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, SetUpActivity.ACTION_URI);
        Activity setUp = Robolectric.buildActivity(SetUpActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View window = setUp.getWindow().getDecorView();
        Screens.layOutOnScreen(window);

        TextView row = setUp.findViewById(R.id.container_devicemanager);
        assertTrue(row.getText().length() > 0);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
        assertTrue("row " + row.getWidth() + "x" + row.getHeight() + " at " + at[1], row.getHeight() > 0 && y < 1920);
        Screens.tap(window, x, y);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DeviceListActivity.class.getName(), shadowOf(setUp).getNextStartedActivity().getComponent().getClassName());
    }

    /** The settings are taller than the window and scroll: the gesture password row, below the window, is scrolled to and tapped where it then lies. */
    @Test
    public void theSettingsScrollToTheGesturePasswordRow() {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, SetUpActivity.ACTION_URI);
        Activity setUp = Robolectric.buildActivity(SetUpActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View window = setUp.getWindow().getDecorView();
        Screens.layOutOnScreen(window);

        ScrollView scroller = setUp.findViewById(R.id.setting_scrollview);
        View row = setUp.findViewById(R.id.security_gesture_password);
        scroller.scrollTo(0, row.getTop());
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
        assertTrue("row " + row.getWidth() + "x" + row.getHeight() + " at " + at[1], row.getHeight() > 0 && y > 0 && y < 1920);
        Screens.tap(window, x, y);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OperationGestureActivity.class.getName(), shadowOf(setUp).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Outside debug the settings show none of the test, RN, UBI or channel tools and no second 无痕模式 / 消息推送 row;
     * each switch or state lies in its word's row, right of the word; eight taps on 版本信息 where it lies show the channel.
     */
    @Test
    public void theToolsStayHiddenAndEachStateLiesBesideItsWord() {
        boolean debug = AppEnv.debugMode;
        AppEnv.debugMode = false;
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, SetUpActivity.ACTION_URI);
        ActivityController<SetUpActivity> screen = Robolectric.buildActivity(SetUpActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        try {
            SetUpActivity setUp = screen.get();
            shadowOf(Looper.getMainLooper()).idle();
            View window = setUp.getWindow().getDecorView();
            Screens.layOutOnScreen(window);
            String channel = Screens.text(window, R.id.setting_channel_name);
            View device = setUp.findViewById(R.id.setting_device_id);
            assertTrue(channel, channel.length() > 0);

            List<String> shown = Screens.shownTexts(window), wrong = new ArrayList<>();
            for (String tool : new String[] {"服务器地址", "WebView测试", "清除Token", "RN扫码", "UBI开关", "开始行程", channel, "无痕模式"}) {
                if (shown.contains(tool)) {
                    wrong.add(tool + " shown");
                }
            }
            if (device.isShown()) {
                wrong.add("device id shown");
            }
            if (Collections.frequency(shown, "消息推送") != 1) {
                wrong.add("消息推送 x" + Collections.frequency(shown, "消息推送"));
            }
            String[] words = {"无痕浏览", "脉脉绑定", "微信绑定", "手势密码", "交易密码", "检查更新"};
            int[] states = {R.id.none_trace_switch, R.id.maimai_bind_state, R.id.wx_bind_state, R.id.gestureNotSetTxt,
                    R.id.transactionNotSetTxt, R.id.new_version};
            for (int i = 0; i < words.length; i++) {
                View word = Screens.shownText(window, words[i]), state = setUp.findViewById(states[i]);
                int[] w = new int[2], s = new int[2];
                word.getLocationInWindow(w);
                state.getLocationInWindow(s);
                if (!state.isShown() || s[1] >= w[1] + word.getHeight() || s[1] + state.getHeight() <= w[1] || s[0] < w[0] + word.getWidth()) {
                    wrong.add(words[i] + " at " + w[0] + "," + w[1] + " but its state at " + s[0] + "," + s[1]);
                }
            }
            assertEquals("[]", wrong.toString());

            View version = setUp.findViewById(R.id.app_version_info);
            ((ScrollView) setUp.findViewById(R.id.setting_scrollview)).scrollTo(0, version.getTop());
            for (int i = 0; i < 8; i++) {
                Screens.tapAtCentre(window, version);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Screens.layOutOnScreen(window);
            assertTrue(Screens.shownTexts(window).contains(channel) && device.isShown());
        } finally {
            screen.destroy();
            AppEnv.debugMode = debug;
        }
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
