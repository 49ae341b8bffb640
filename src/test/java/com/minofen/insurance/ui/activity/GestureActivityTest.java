package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.appbasemodule.R;
import com.minofen.testing.Screens;
import com.minofen.user.gesture.widget.GestureDrawline;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GestureActivityTest {

    private static GestureDrawline find(View view) {
        if (view instanceof GestureDrawline) {
            return (GestureDrawline) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GestureDrawline found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void touch(View view, int action, int point) {
        float x = view.getWidth() / 6f * (2 * (point % 3) + 1);
        float y = view.getHeight() / 6f * (2 * (point / 3) + 1);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void draw(View view, int... points) {
        touch(view, MotionEvent.ACTION_DOWN, points[0]);
        for (int i = 1; i < points.length; i++) {
            touch(view, MotionEvent.ACTION_MOVE, points[i]);
        }
        touch(view, MotionEvent.ACTION_UP, points[points.length - 1]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A gesture drawn twice alike is set, and the main screen opens by its action. */
    @Test
    public void aGestureSetTwiceOpensTheMainScreen() {
        Intent intent = new Intent("com.minofen.insurance.gesture.edit")
                .setClass(RuntimeEnvironment.getApplication(), GestureActivity.class);
        GestureActivity gesture = Robolectric.buildActivity(GestureActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.layOutOnScreen(gesture.getWindow().getDecorView());
        GestureDrawline drawline = find(gesture.getWindow().getDecorView());
        // the board lies whole in the window under the tip (the indicator and tip were below it)
        View tip = gesture.findViewById(R.id.text_tip);
        assertTrue(Screens.top(tip) > 0 && Screens.top(tip) + tip.getHeight() <= Screens.top(drawline));
        assertTrue(drawline.getHeight() > 900 && Screens.top(drawline) + drawline.getHeight() <= 1920);

        draw(drawline, 0, 1, 2, 5);
        draw(drawline, 0, 1, 2, 5);

        Intent started = shadowOf(gesture).getNextStartedActivity();
        assertEquals("com.minofen.insurance.main", started.getAction());
        ResolveInfo info = gesture.getPackageManager().resolveActivity(started, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(ZAMainActivity.class.getName(), info == null ? null : info.activityInfo.name);
    }

    /**
     * The gesture check (the settings' verify action) at 1080x1920: the user's masked phone, the tip,
     * the whole board and 忘记手势密码 lie in the window (the board and the avatar lay below it); the
     * gesture drawn where the board lies passes the check.
     */
    @Test
    public void theCheckShowsTheBoardInTheWindowAndTakesTheGesture() {
        Intent intent = new Intent("com.minofen.insurance.gesture.verify")
                .setClass(RuntimeEnvironment.getApplication(), GestureActivity.class)
                .putExtra("PARAM_INTENT_CODE", "1236")
                .putExtra("PARAM_PHONE_NUMBER", "13800001234");
        GestureActivity gesture = Robolectric.buildActivity(GestureActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View window = gesture.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        GestureDrawline drawline = find(window);
        View forget = gesture.findViewById(R.id.text_forget_gesture);
        assertTrue(Screens.shownTexts(window).toString(), Screens.shownTexts(window).containsAll(Arrays.asList("请绘制手势密码", "忘记手势密码")));
        assertTrue(drawline.getHeight() > 900 && Screens.top(drawline) + drawline.getHeight() <= Screens.top(forget));
        assertTrue(Screens.top(forget) + forget.getHeight() <= 1920);

        draw(drawline, 0, 1, 2, 5);
        assertTrue(gesture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gesture).getResultCode());
    }

    /** Started by its class alone, with no action, the screen opens the gesture check. */
    @Test
    public void startedWithoutAnActionItOpensTheCheck() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GestureActivity.class)
                .putExtra("PARAM_INTENT_CODE", "1236")
                .putExtra("PARAM_PHONE_NUMBER", "13800001234");
        GestureActivity gesture = Robolectric.buildActivity(GestureActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View window = gesture.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        assertTrue(Screens.shownTexts(window).toString(), Screens.shownTexts(window).contains("忘记手势密码"));
    }
}
