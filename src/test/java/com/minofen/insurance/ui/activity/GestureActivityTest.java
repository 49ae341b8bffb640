package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.user.gesture.widget.GestureDrawline;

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
        GestureDrawline drawline = find(gesture.getWindow().getDecorView());

        draw(drawline, 0, 1, 2, 5);
        draw(drawline, 0, 1, 2, 5);

        Intent started = shadowOf(gesture).getNextStartedActivity();
        assertEquals("com.minofen.insurance.main", started.getAction());
        ResolveInfo info = gesture.getPackageManager().resolveActivity(started, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(ZAMainActivity.class.getName(), info == null ? null : info.activityInfo.name);
    }
}
