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
import com.minofen.insurance.R;
import com.minofen.testing.Screens;
import com.minofen.user.devicemanager.activity.DeviceListActivity;
import com.minofen.user.gesture.ui.OperationGestureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

    /** The device manager row, a bare view until issue 29, shows its word and opens the devices when tapped where it lies. */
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
